package com.dorvobex.lite.rewards

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.fuel.FuelFlow
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RedemptionAndScanTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /** Signs in with an active card holding [points], starts the app and opens rewards. */
    private fun rewardsWithCard(phone: String, points: Int, active: Boolean = true): MainActivity {
        HomeFlow.signIn(server, phone)
        // With active false no card is issued, and the failing scan test relies on that.
        if (active) server.loyalty.issuePhysicalCard("ic_number", "900101145678", points, linkedPhone = phone)
        // Both switches are set before launch, so the first screens already see them enabled.
        server.setVariable("lite_app_redeem_points_page_label_control", """{"isEnabled": true}""")
        server.setVariable("lite_app_reward_mesra_barcode", """{"isEnabled": true}""")
        val main = HomeFlow.launch()
        RewardsFlow.openRewards(main)
        return main
    }

    /**
     * From rewards: the redeem row, the points on the slider, Redeem and the confirmation.
     * Returns the amount the screen showed for the points.
     */
    private fun redeem(main: MainActivity, points: Int): String? {
        waitUntil("redemption is offered") { isShown(main, R.id.layout_redeem_mesra_points) }
        click(main, R.id.layout_redeem_mesra_points)
        waitForScreen(main, R.id.redeemMesraFragment)
        waitUntil("the amount can be chosen") { isShown(main, R.id.layout_adjust_amount) }
        // The slider's progress is counted in points and is set directly instead of dragged.
        main.findViewById<SeekBar>(R.id.seekBar)!!.progress = points
        // The amount is read before Redeem, while the amount screen still shows it.
        val shown = text(main, R.id.textView_converted_amount)
        click(main, R.id.button_redeem)
        // The confirmation is a child fragment of the top screen, and the last one added is taken
        // as the dialog.
        val dialogButton = { FuelFlow.topScreen(main)?.childFragmentManager?.fragments?.lastOrNull()?.view?.findViewById<View>(R.id.button_positive) }
        waitUntil("the confirmation shows") { dialogButton() != null }
        dialogButton()!!.performClick()
        return shown
    }

    @Test
    fun pointsRedeemedWithinTheCapRaiseTheWalletBalance() {
        val main = rewardsWithCard("60123470301", 500)

        val shown = redeem(main, 300)

        waitForScreen(main, R.id.redeemMesraSuccessFragment)
        // 300 points convert to RM 3.00, which is 100 points to the ringgit.
        assertEquals("RM 3.00", shown)
        assertEquals("-300 pts", text(main, R.id.textView_points_redeemed))
        // 500 - 300 leaves 200 on the card.
        assertEquals(200, server.loyalty.pointsOf("60123470301"))
        click(main, R.id.button_done)
        waitForScreen(main, R.id.rewardsFragment)
        main.onBackPressedDispatcher.onBackPressed()
        // Home's balance must equal the converted amount, RM 3.00, starting from an empty wallet.
        waitUntil("home shows the new balance") { text(main, R.id.textView_payment_method) == shown }
    }

    @Test
    fun moreThanTheCardsPointsShowsTheServersMessage() {
        val main = rewardsWithCard("60123470305", 500)

        // 600 is over the card's 500 points, and the server, not the app, refuses it.
        redeem(main, 600)

        // The message can sit in any child fragment, so the first that has the view is used.
        val message = { FuelFlow.topScreen(main)?.childFragmentManager?.fragments?.firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.textView_message) } }
        waitUntil("the server's message shows") { message()?.text?.toString() == "You don't have enough points" }
        // A refusal deducts nothing.
        assertEquals(500, server.loyalty.pointsOf("60123470305"))
    }

    @Test
    fun aRedemptionTheServerFailsShowsTheFailedScreenAndCanBeRetried() {
        val main = rewardsWithCard("60123470302", 500)
        // A frozen card makes the server fail the redemption.
        server.loyalty.freezeCard("60123470302")

        redeem(main, 300)

        waitForScreen(main, R.id.redeemMesraFailedFragment)
        // A failed redemption deducts nothing.
        assertEquals(500, server.loyalty.pointsOf("60123470302"))
        click(main, R.id.button_retry)
        waitForScreen(main, R.id.redeemMesraFragment)
    }

    /** From rewards: the barcode, enlarged, then scanned at a station's till for [spent]. */
    private fun scanEnlargedBarcode(main: MainActivity, phone: String, spent: String) {
        waitUntil("the barcode shows and the points earned are followed") {
            // Scans reach the app over a points-earned stream, and scanning before it listens
            // would lose the event.
            isShown(main, R.id.layout_barcode) && server.openStreams("points-earned", phone) > 0
        }
        // The current count is the baseline, because the enlarged barcode must open a stream of
        // its own on top.
        val streams = server.openStreams("points-earned", phone)
        click(main, R.id.image_barcode)
        waitForScreen(main, R.id.mesraBarcodeFullscreen)
        waitUntil("the enlarged barcode follows the points earned") { server.openStreams("points-earned", phone) > streams }
        server.loyalty.scanAtTerminal(phone, BigDecimal(spent), "Station KLCC")
    }

    @Test
    fun theBarcodeScannedAtAStationShowsThePointsEarned() {
        val main = rewardsWithCard("60123470303", 0)

        scanEnlargedBarcode(main, "60123470303", "85.50")

        waitForScreen(main, R.id.mesraBarcodeScanSuccess)
        waitUntil("the points earned show") { text(main, R.id.textView_mesra_points) == "85" }
        // 85 points put the account at the level shown as Silver member.
        assertEquals("Silver member", text(main, R.id.textView_membership_name))
    }

    @Test
    fun aScanOfACardThatIsNotActiveFails() {
        val main = rewardsWithCard("60123470304", 0, active = false)

        scanEnlargedBarcode(main, "60123470304", "40.00")

        waitForScreen(main, R.id.mesraBarcodeScanFail)
        // Without an issued card the scan is refused and no points land.
        assertEquals(0, server.loyalty.pointsOf("60123470304"))
    }
}
