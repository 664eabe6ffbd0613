package com.dorvobex.lite.cstore

import android.view.View
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.fuel.FuelFlow
import com.dorvobex.stub.server.BackendServer
import java.math.BigDecimal

/**
 * What the shop payment tests share: a signed-in user at a station with money in the wallet, on
 * the pay screen opened from home's shop action, and the station's till.
 */
object CStoreFlow {

    /** Home at the station with [balance] in the wallet, then the pay screen, which asks for the PIN. */
    fun toPayScreen(server: BackendServer, phone: String, balance: String): MainActivity {
        val main = FuelFlow.atStation(server, phone, BigDecimal(balance))
        // A direct click on home's shop action. The pay screen then covers the barcode until the
        // PIN is given.
        main.findViewById<View>(R.id.layout_cstore)!!.performClick()
        FuelFlow.waitForDestination(main, R.id.cStorePayFragment)
        waitUntil("the pay screen asks for the PIN") { FuelFlow.view<View>(main, R.id.layout_barcode_cover)?.visibility == View.VISIBLE }
        return main
    }

    /** Unlocks the code with [pin], ending back on the pay screen. */
    fun unlock(main: MainActivity, pin: String) {
        FuelFlow.click(main, R.id.layout_barcode_cover)
        FuelFlow.waitForDestination(main, R.id.cStorePinFragment)
        FuelFlow.enterPin(main, pin)
        FuelFlow.waitForDestination(main, R.id.cStorePayFragment)
    }

    /** The code the pay screen shows, once the server issued it and the app follows its orders. */
    fun shownCode(server: BackendServer, main: MainActivity, phone: String, notCode: String? = null): String {
        // The code is read from the server on every poll. It matches only once the screen shows it
        // with its spaces removed, so "1234 5678" equals "12345678".
        var code = ""
        waitUntil("a code shows") {
            code = server.shop.liveCode(phone).orEmpty()
            code.isNotEmpty() && code != notCode && FuelFlow.text(main, R.id.text_code)?.replace(" ", "") == code
        }
        // A charge is made only after the app follows this code's order stream, so the charge's
        // result reaches the app.
        waitUntil("the app follows the code's orders") { server.openStreams("store-order/$code") > 0 }
        return code
    }

    /** The till charges [code] for [items] at the station. */
    fun charge(server: BackendServer, code: String, vararg items: Pair<String, String>) =
        server.shop.chargeCode(FuelFlow.STATION_ID, code, items.associate { (name, price) -> name to BigDecimal(price) })
}
