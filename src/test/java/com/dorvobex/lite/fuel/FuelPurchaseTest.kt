/*
 * Robolectric tests that drive a fuel purchase through the app's screens against the stub server
 * held by ServerBackedTest. The server is set up first (pumps, station, wallet balance, subsidy),
 * then FuelFlow helpers walk the screens. Each step waits for a destination or a view state before
 * the next, since the app answers asynchronously. The first test follows a purchase from pump
 * choice through PIN, fuelling, rating, PDF and full receipt back to home; the second checks the
 * fuel type choice and the remaining quota at a subsidy station.
 */
package com.dorvobex.lite.fuel

import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FuelPurchaseTest : ServerBackedTest() {

    @Before
    fun startDevice() {
        AuthFlow.startDevice()
        // The server runs for the whole class: each test starts at a station with no subsidy.
        server.setVariable("lite_app_fuel_subsidy_stations", "{}")
    }

    @Test
    fun buysFuelFromHome() {
        // Three pumps are put on the station but only two are active, which is why the pump list
        // is waited on until it has exactly two rows.
        server.fuel.putPumps(FuelFlow.STATION_ID, mapOf("1" to "active", "2" to "active", "3" to "inactive"))
        // Starts the app at the station with a wallet of 80.00, the amount the later balance check
        // subtracts from.
        val main = FuelFlow.atStation(server, "60123470001", BigDecimal("80.00"))
        // The card is linked to the same phone, so the purchase's points land on it and its last
        // four characters show on the receipt.
        val card = server.loyalty.issuePhysicalCard("NRIC", "900101-14-5678", linkedPhone = "60123470001")

        FuelFlow.startPurchase(main)

        waitUntil("the active pumps show") { FuelFlow.rows(main, R.id.recyclerView_pumps).size == 2 }
        FuelFlow.tapRow(main, R.id.recyclerView_pumps, "2")
        FuelFlow.waitForDestination(main, R.id.fuelAmountFragment)
        assertEquals("Pump 2", FuelFlow.text(main, R.id.textView_pump_number))

        FuelFlow.payPreset(main, "20")
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)
        FuelFlow.enterPin(main, "246810")
        FuelFlow.waitForDestination(main, R.id.fuelProgressFragment)
        FuelFlow.waitWhilePolling("fuelling completes") {
            // The destination changes before the fragment's view exists, so both are required
            // before the complete screen's views are read.
            HomeFlow.navController(main).currentDestination?.id == R.id.fuelCompleteFragment && FuelFlow.topScreen(main)?.view != null
        }

        assertEquals("RM 20.00", FuelFlow.text(main, R.id.textView_grand_total))
        assertEquals(FuelFlow.STATION_NAME, FuelFlow.text(main, R.id.textView_station_name))
        FuelFlow.waitWhilePolling("the amount paid and the station can be read") {
            listOf(R.id.textView_grand_total, R.id.textView_station_name).all { FuelFlow.view<View>(main, it)!!.let { v -> v.isShown && v.height > 0 } }
        }
        waitUntil("the points earned show") { FuelFlow.text(main, R.id.textView_mesra_points) == "20" }
        // The same 20 points are read from the server's loyalty record, not only from the screen.
        assertEquals(20, server.loyalty.pointsOf("60123470001"))
        // compareTo is used rather than equals so that scale does not matter: 80.00 less the 20
        // paid is 60.00, and a result of 60.0 would pass as well.
        waitUntil("the wallet balance drops by the amount") { FuelFlow.walletBalance().compareTo(BigDecimal("60.00")) == 0 }

        // A tap at 60 % of the rating slider rates 6 of 10, low enough to ask for a comment.
        val slider = FuelFlow.view<SeekBar>(main, R.id.seekBar)!!
        FuelFlow.waitWhilePolling("the rating slider is laid out") { slider.isShown && slider.width > 0 }
        // The tap lands inside the padded track. For example, with paddingLeft 16, paddingRight 16
        // and width 216, x is 16 + 0.6 × 184 = 126.4.
        val x = slider.paddingLeft + 0.6f * (slider.width - slider.paddingLeft - slider.paddingRight)
        // A down and then an up at the same point make one tap, sent straight to the slider at
        // half its height.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, slider.height / 2f, 0)) }
        // Runs the queued main-thread work so the rating value text is updated before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("6", FuelFlow.text(main, R.id.textView_rating_value))
        waitUntil("the comment field shows") { FuelFlow.view<View>(main, R.id.textInputLayout_comment_form)!!.isShown }
        FuelFlow.view<TextView>(main, R.id.editText_comment_form)!!.text = "The pump was slow"
        FuelFlow.click(main, R.id.button_submit_rating)
        waitUntil("the slider gives way to the thanks") { !slider.isShown && FuelFlow.view<View>(main, R.id.button_refer_friend)!!.isShown }

        // The receipt's PDF is downloaded and offered to be saved as a document.
        FuelFlow.click(main, R.id.button_download_pdf)
        waitUntil("the PDF is offered for saving") {
            // The PDF is passed to an activity started for a result; only the intent's MIME type
            // is checked.
            shadowOf(main).peekNextStartedActivityForResult()?.intent?.type == "application/pdf"
        }

        // The full receipt opens with the order's amount.
        FuelFlow.click(main, R.id.button_view_full_receipt)
        FuelFlow.waitForDestination(main, R.id.fuelReceiptFragment)
        waitUntil("the receipt shows the amount paid") { FuelFlow.text(main, R.id.textView_total_paid) == "RM 20.00" }
        assertEquals("Fuel purchase at ${FuelFlow.STATION_NAME}", FuelFlow.text(main, R.id.textView_station_name))
        waitUntil("the receipt shows the card's points") { FuelFlow.text(main, R.id.textView_total_points) == "20 total Mesra points" }
        // The receipt masks the card number and shows only its last four characters after the
        // dots.
        assertEquals("•••• " + card.takeLast(4), FuelFlow.text(main, R.id.textView_card_number))

        // Back from the receipt shows the complete screen again; back from there leaves the purchase.
        main.onBackPressedDispatcher.onBackPressed()
        FuelFlow.waitForDestination(main, R.id.fuelCompleteFragment)
        main.onBackPressedDispatcher.onBackPressed()
        FuelFlow.waitForDestination(main, R.id.homeFragment)
    }

    @Test
    fun choosesTheFuelTypeAtASubsidyStation() {
        // Both fuel types are subsidised at the station before the app reaches it, so type
        // selection comes after the amount.
        FuelFlow.subsidyAtStation(server, "PRIMAX_95", "DIESEL")
        val main = FuelFlow.atStation(server, "60123470002", BigDecimal("80.00"))
        // Gives this phone a 50 litre quota, from which the quota shown after choosing a type is
        // derived.
        server.fuel.registerSubsidy("60123470002", BigDecimal("50"))
        FuelFlow.toAmount(main, "1")

        FuelFlow.payPreset(main, "20")

        FuelFlow.waitForDestination(main, R.id.fuelTypeSelectionFragment)
        // RM 20 of Primax 95 at the subsidised RM 1.99 takes 10.050 of the 50 litres.
        fun row(name: Int) = FuelFlow.rows(main, R.id.recyclerView_fuel_type)
            .firstOrNull { it.findViewById<TextView>(R.id.textView_fuel_name)?.text?.toString() == main.getString(name) }
        waitUntil("the fuel types show") { row(R.string.fuel_name_ron95) != null }
        row(R.string.fuel_name_ron95)!!.performClick()
        waitUntil("the fuel type is selected") { row(R.string.fuel_name_ron95)?.isSelected == true }
        assertEquals("39.950 L", row(R.string.fuel_name_ron95)!!.findViewById<TextView>(R.id.textView_current_quota)?.text?.toString())
        // The unselected ron97 row keeps its quota layout gone.
        assertEquals(View.GONE, row(R.string.fuel_name_ron97)!!.findViewById<View>(R.id.layout_current_quota)?.visibility)
        FuelFlow.click(main, R.id.button_pay)
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)
    }
}
