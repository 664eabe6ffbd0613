package com.dorvobex.lite.fuel

import android.view.View
import android.widget.TextView
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus
import com.dorvobex.lite.home.HomeFlow
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The ways a fuel purchase is refused or stopped, each ending where the user can go on. */
@RunWith(RobolectricTestRunner::class)
class FuelErrorTest : ServerBackedTest() {

    @Before
    fun startDevice() {
        AuthFlow.startDevice()
        // The server runs for the whole class: each test starts with the same working pumps.
        server.fuel.putPumps(FuelFlow.STATION_ID, mapOf("1" to "active", "2" to "active"))
        // A short wait lets the pumps turn ready quickly. toReadyPump raises it to 120 000 ms to
        // keep the order at the ready pump.
        server.fuel.readyMillis = 300
        // This is the limit each test starts with, and amountAboveTheDailyLimitIsRefused lowers it
        // to 30.
        server.fuel.dailyChargeLimit = BigDecimal("500")
        // An empty object lists no subsidy stations, so payments skip the subsidy step unless a
        // test sets one.
        server.setVariable("lite_app_fuel_subsidy_stations", "{}")
    }

    /** Home, safety reminder and pump 2, ending on the amount screen. */
    private fun toAmount(phone: String, balance: String) = FuelFlow.atStation(server, phone, BigDecimal(balance)).also { main ->
        FuelFlow.toAmount(main, "2")
    }

    /** Pays RM 20 of RM 80 at pump 2 and waits at the ready pump, whose nozzle is never lifted. */
    private fun toReadyPump(phone: String) = toAmount(phone, "80.00").also { main ->
        server.fuel.readyMillis = 120_000
        FuelFlow.payPreset(main, "20")
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)
        FuelFlow.enterPin(main, "246810")
        FuelFlow.waitForDestination(main, R.id.fuelProgressFragment)
        FuelFlow.waitWhilePolling("the pump is ready") { FuelFlow.view<View>(main, R.id.button_cancel_top)?.isShown == true }
    }

    /** A view of the dialog the top screen shows. */
    private fun dialogView(main: com.dorvobex.lite.MainActivity, id: Int): View? =
        FuelFlow.topScreen(main)?.childFragmentManager?.fragments?.lastOrNull()?.view?.findViewById(id)

    private fun isCurrent(main: com.dorvobex.lite.MainActivity, destination: Int) =
        HomeFlow.navController(main).currentDestination?.id == destination

    @Test
    fun wrongPinIsRefused() {
        val main = toAmount("60123470201", "80.00")
        FuelFlow.payPreset(main, "20")
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)

        FuelFlow.enterPin(main, "135790")

        waitUntil("the wrong PIN is refused") {
            ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_incorrect_passcode)
        }
        assertEquals(R.id.telteVelPinFragment, HomeFlow.navController(main).currentDestination?.id)
        // A refused PIN takes nothing, so the balance still compares equal to 80.00.
        assertEquals(0, BigDecimal("80.00").compareTo(FuelFlow.walletBalance()))
    }

    @Test
    fun amountAboveTheBalanceAsksForATopUp() {
        val main = toAmount("60123470202", "15.00")

        // RM 20 is more than the RM 15 balance, so the top-up prompt shows and the amount screen
        // stays.
        FuelFlow.payPreset(main, "20")

        waitUntil("the top-up prompt shows") {
            (dialogView(main, R.id.textView_title) as? TextView)?.text == main.getString(R.string.please_top_up_to_purchase_fuel)
        }
        assertEquals(R.id.fuelAmountFragment, HomeFlow.navController(main).currentDestination?.id)
    }

    @Test
    fun amountAboveTheDailyLimitIsRefused() {
        server.fuel.dailyChargeLimit = BigDecimal("30")
        val main = toAmount("60123470205", "80.00")

        // RM 50 passes the RM 30 daily limit, though the RM 80 balance would cover it.
        FuelFlow.payPreset(main, "50")

        // The expected title comes from the same status the app uses, with the limit of 30 and
        // nothing charged yet.
        val limitTitle = main.getString(UserAccumulationStatus.DailyCharge(BigDecimal("30"), BigDecimal.ZERO).getTitleRes())
        waitUntil("the daily limit shows") { (dialogView(main, R.id.textView_title) as? TextView)?.text == limitTitle }
        assertEquals(R.id.fuelAmountFragment, HomeFlow.navController(main).currentDestination?.id)
    }

    @Test
    fun pumpThatBecomesUnavailableSendsBackToPumpSelection() {
        val main = toAmount("60123470203", "80.00")
        FuelFlow.payPreset(main, "20")
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)
        // The pump goes inactive after the PIN screen opens, so the refusal comes once the PIN is
        // entered.
        server.fuel.setPumpStatus(FuelFlow.STATION_ID, "2", "inactive")

        FuelFlow.enterPin(main, "246810")

        waitUntil("pump selection shows again") { isCurrent(main, R.id.pumpSelectionFragment) }
        assertEquals(main.getString(R.string.pump_not_available_message), ShadowToast.getTextOfLatestToast())
        assertEquals(0, BigDecimal("80.00").compareTo(FuelFlow.walletBalance()))
    }

    @Test
    fun subsidyBreakdownThatFailsShowsTheSubsidyError() {
        FuelFlow.subsidyAtStation(server, "PRIMAX_95")
        // The account is not registered for subsidy, so the server refuses its breakdown.
        val main = toAmount("60123470206", "80.00")

        FuelFlow.payPreset(main, "20")

        FuelFlow.waitForDestination(main, R.id.fuelTypeSelectionFragment)
        waitUntil("the subsidy error shows") {
            (dialogView(main, R.id.textView_title) as? TextView)?.text == main.getString(R.string.fuel_subsidy_error_title)
        }
    }

    @Test
    fun cancellingWhileFuellingReleasesTheAmount() {
        val main = toReadyPump("60123470204")
        // Of the RM 80, RM 20 is held at the pump, which leaves RM 60.
        waitUntil("the amount is held") { FuelFlow.walletBalance().compareTo(BigDecimal("60.00")) == 0 }

        FuelFlow.click(main, R.id.button_cancel_top)
        waitUntil("the cancel question shows") { dialogView(main, R.id.button_positive) != null }
        dialogView(main, R.id.button_positive)!!.performClick()
        // Idling runs the work the confirm click posted.
        ShadowLooper.idleMainLooper()

        FuelFlow.waitWhilePolling("the amount screen shows again") { isCurrent(main, R.id.fuelAmountFragment) }
        // Cancelling releases the held RM 20, so the balance returns to RM 80.
        waitUntil("the held amount is released") { FuelFlow.walletBalance().compareTo(BigDecimal("80.00")) == 0 }
    }

    @Test
    fun pumpThatFailsBeforeFuellingOffersCancel() {
        val main = toReadyPump("60123470207")
        // The failed order's actions stay hidden while the order runs.
        assertFalse(FuelFlow.view<View>(main, R.id.button_cancel)!!.isShown || FuelFlow.view<View>(main, R.id.button_try_again)!!.isShown)

        // The pump fails while ready, before any fuel is drawn.
        server.fuel.setPumpStatus(FuelFlow.STATION_ID, "2", "inactive")

        FuelFlow.waitWhilePolling("the failed order offers cancel") { FuelFlow.view<View>(main, R.id.button_cancel)!!.isShown }
        assertTrue(FuelFlow.view<View>(main, R.id.button_try_again)!!.isShown)
        // The failed order releases its held amount before the user cancels.
        waitUntil("the held amount is released") { FuelFlow.walletBalance().compareTo(BigDecimal("80.00")) == 0 }
        FuelFlow.click(main, R.id.button_cancel)
        waitUntil("the amount screen shows again") { isCurrent(main, R.id.fuelAmountFragment) }
    }
}
