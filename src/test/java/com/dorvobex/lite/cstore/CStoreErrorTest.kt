package com.dorvobex.lite.cstore

import android.os.Looper
import android.view.View
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.cstore.pay.CStoreTemporarilyUnavailableBottomDialog
import com.dorvobex.lite.fuel.FuelFlow
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The ways a shop payment is refused or stopped, each ending where the user can go on. */
@RunWith(RobolectricTestRunner::class)
class CStoreErrorTest : ServerBackedTest() {

    @Before
    fun startDevice() {
        AuthFlow.startDevice()
        // Each test begins with a 60-second code lifetime, and codeIsRenewedBeforeItExpires lowers
        // it to 12.
        server.shop.codeTimeoutSeconds = 60
    }

    /**
     * This unlocks with the correct PIN, 246810, against a 20.00 balance. It returns the activity
     * and the code shown.
     */
    private fun unlocked(phone: String): Pair<MainActivity, String> {
        val main = CStoreFlow.toPayScreen(server, phone, "20.00")
        CStoreFlow.unlock(main, "246810")
        return main to CStoreFlow.shownCode(server, main, phone)
    }

    @Test
    fun wrongPinIsRefused() {
        val main = CStoreFlow.toPayScreen(server, "60123480101", "20.00")
        CStoreFlow.unlock(main, "135790")

        waitUntil("the wrong PIN is refused") {
            ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_incorrect_passcode)
        }
        assertEquals(View.VISIBLE, FuelFlow.view<View>(main, R.id.layout_barcode_cover)?.visibility)
        // A refused PIN keeps the barcode covered, and the server holds no live code for the
        // number.
        assertEquals(null, server.shop.liveCode("60123480101"))
    }

    @Test
    fun codeIsRenewedBeforeItExpires() {
        server.shop.codeTimeoutSeconds = 12
        val phone = "60123480102"
        val (main, first) = unlocked(phone)

        // Ten seconds before the code runs out the app asks for a new one, and the old one is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // With a 12-second code, renewal is due after 2 s, so 3 s of idling passes it. notCode
        // waits until a different code shows.
        val renewed = CStoreFlow.shownCode(server, main, phone, notCode = first)
        // The server rejects the replaced code outright.
        assertThrows(IllegalArgumentException::class.java) { CStoreFlow.charge(server, first, "Bread" to "5.00") }

        CStoreFlow.charge(server, renewed, "Bread" to "5.00")
        FuelFlow.waitForDestination(main, R.id.CStoreSuccessFragment)
    }

    @Test
    fun failedChargeShowsFailScreen() {
        server.shop.refuseItem("Cigarettes")
        val (main, code) = unlocked("60123480103")

        CStoreFlow.charge(server, code, "Cigarettes" to "17.00")

        FuelFlow.waitForDestination(main, R.id.CStoreFailFragment)
        // compareTo ignores scale, so 20.00 matches however the balance is scaled. The failed
        // charge takes nothing.
        assertEquals(0, BigDecimal("20.00").compareTo(FuelFlow.walletBalance()))
    }

    @Test
    fun shopUnderMaintenanceShowsTemporarilyUnavailable() {
        server.shop.setShopUnderMaintenance(FuelFlow.STATION_ID, true)
        // The server lives for the whole class, so maintenance is switched off again even when the
        // test fails.
        try {
            val (main, code) = unlocked("60123480104")

            CStoreFlow.charge(server, code, "Bread" to "5.00")

            waitUntil("the temporarily-unavailable dialog shows") {
                FuelFlow.topScreen(main)?.childFragmentManager?.fragments?.lastOrNull() is CStoreTemporarilyUnavailableBottomDialog
            }
            // The dialog opens over the pay screen, which stays current.
            assertEquals(R.id.cStorePayFragment, com.dorvobex.lite.home.HomeFlow.navController(main).currentDestination?.id)
        } finally {
            server.shop.setShopUnderMaintenance(FuelFlow.STATION_ID, false)
        }
    }
}
