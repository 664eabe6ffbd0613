package com.dorvobex.lite.fuel

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.stub.server.BackendServer
import android.os.Looper
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import java.math.BigDecimal
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * What the fuel purchase tests share: a signed-in user with money in the wallet standing at a
 * station, and the screens of the fuelling graph found as the user sees them (the safety reminder
 * is a dialog, outside the activity's own views).
 */
object FuelFlow {

    /**
     * The station's id, which the subsidy variables name and the tests pass to the server.
     */
    const val STATION_ID = "st-klcc"
    const val STATION_NAME = "Station KLCC"

    /** Opens the station, signs the user in with [balance] in the wallet and starts the app there. */
    fun atStation(server: BackendServer, phone: String, balance: BigDecimal): MainActivity {
        server.putStation(STATION_ID, STATION_NAME, "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        HomeFlow.signIn(server, phone)
        server.creditWallet(phone, balance)
        // About 0.0001° from the station in each direction, some 15 m away, so it is the nearest
        // station home shows.
        HomeFlow.placeDevice(3.1580, 101.7117)
        val main = HomeFlow.launch()
        waitUntil("the station shows on home") { HomeFlow.text(main, R.id.textView_station_name) == STATION_NAME }
        // The purchase asks for the payment method, which home loads on its own.
        waitUntil("the wallet shows on home") { HomeFlow.text(main, R.id.textView_payment_method) == "RM ${balance.setScale(2)}" }
        return main
    }

    /** The screen (or dialog) on top of the main activity's navigation host. */
    fun topScreen(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    /**
     * Searches only the top screen's views, so a view of a screen underneath is never found. Null
     * while the top screen has no view yet.
     */
    fun <T : View> view(main: MainActivity, id: Int): T? = topScreen(main)?.view?.findViewById(id)

    fun text(main: MainActivity, id: Int): String? = view<TextView>(main, id)?.text?.toString()

    fun click(main: MainActivity, id: Int) {
        // performClick runs the listener even on a disabled view, so the check keeps the test from
        // tapping what the user could not.
        val target = view<View>(main, id)!!
        assertTrue("${main.resources.getResourceEntryName(id)} is enabled", target.isEnabled)
        target.performClick()
        // Runs what the click posted to the main thread, such as a navigation, before the next
        // step looks at the screen.
        ShadowLooper.idleMainLooper()
    }

    fun waitForDestination(main: MainActivity, destination: Int) =
        waitUntil("screen ${main.resources.getResourceEntryName(destination)} shows") {
            // The destination id changes before the fragment's view exists, so both must hold
            // before its views are read.
            HomeFlow.navController(main).currentDestination?.id == destination && topScreen(main)?.view != null
        }

    /** The texts of the rows of a list on the top screen, top to bottom. */
    fun rows(main: MainActivity, listId: Int): List<View> {
        val list = view<RecyclerView>(main, listId) ?: return emptyList()
        // childCount counts only the rows laid out, not every item in the adapter.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps the row of the list whose text is [label]. */
    fun tapRow(main: MainActivity, listId: Int, label: String) {
        // Throws if no row matches. This only fits lists whose rows are TextViews themselves.
        val row = rows(main, listId).first { (it as? TextView)?.text?.toString() == label }
        row.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Makes the station one that sells these fuel types at a subsidised price to registered accounts. */
    fun subsidyAtStation(server: BackendServer, vararg fuelTypes: String) {
        server.setVariable("lite_app_fuel_subsidy_stations", """{"stationIds": ["$STATION_ID"]}""")
        server.setVariable("lite_app_fuel_subsidy", """{"isFuelFromVehicleEnabled": true}""")
        // With "PRIMAX_95" and "DIESEL" this gives {"supportedFuelTypes": ["PRIMAX_95",
        // "DIESEL"]}. With no types it gives an empty array.
        server.setVariable("lite_app_fuel_subsidy_supported_fuel_types", fuelTypes.joinToString(prefix = """{"supportedFuelTypes": [""", postfix = "]}") { "\"$it\"" })
    }

    /** Taps home's purchase button and accepts the safety guideline and reminder, ending on pump selection. */
    fun startPurchase(main: MainActivity) {
        main.findViewById<View>(R.id.button_purchase)!!.performClick()
        waitForDestination(main, R.id.safetyGuidelineFragment)
        click(main, R.id.button_accept)
        waitForDestination(main, R.id.alsaTroBottomDialog)
        waitWhilePolling("the three safety reminders show") { rows(main, R.id.recycler_reminders).size == 3 }
        click(main, R.id.button_got_it)
        waitForDestination(main, R.id.pumpSelectionFragment)
    }

    /** From home: the purchase, then [pump] once the pumps show, ending on the amount screen. */
    fun toAmount(main: MainActivity, pump: String) {
        startPurchase(main)
        waitUntil("the pumps show") { rows(main, R.id.recyclerView_pumps).isNotEmpty() }
        tapRow(main, R.id.recyclerView_pumps, pump)
        waitForDestination(main, R.id.fuelAmountFragment)
    }

    /** Taps the preset amount shown as [amount] and pays, ending on the PIN screen. */
    fun payPreset(main: MainActivity, amount: String) {
        waitUntil("the preset amounts show") { rows(main, R.id.recyclerView_fuel_amounts).isNotEmpty() }
        // Rows here are item layouts, matched by their textView_amount. Throws if no preset shows
        // [amount].
        rows(main, R.id.recyclerView_fuel_amounts)
            .first { it.findViewById<TextView>(R.id.textView_amount)?.text?.toString() == amount }
            .performClick()
        ShadowLooper.idleMainLooper()
        // click checks only that the button is enabled, so wait first until it is visible.
        waitUntil("the pay button shows") { view<View>(main, R.id.button_pay)?.visibility == View.VISIBLE }
        click(main, R.id.button_pay)
    }

    /** Types the PIN on the keypad of the top screen. */
    fun enterPin(main: MainActivity, pin: String) = pin.forEach { digit ->
        click(main, main.resources.getIdentifier("textView_keypad_button_$digit", "id", main.packageName))
    }

    /**
     * Like waitUntil, but lets the main thread's clock run on, so the view models' timers (the
     * order's polling) fire while the server's pump moves on in real time.
     */
    fun waitWhilePolling(what: String, condition: () -> Boolean) = waitUntil(what) {
        // Each check moves the main clock on by 500 ms and runs what falls due, so timers fire
        // between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        condition()
    }

    /** The wallet balance as the app holds it. */
    fun walletBalance(): BigDecimal = runBlocking {
        // Blocks the test thread. Fails if the app holds no current payment method.
        GlobalContext.get().get<PaymentRepo>().currentPaymentMethod()!!.balance
    }
}
