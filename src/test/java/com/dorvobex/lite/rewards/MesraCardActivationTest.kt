package com.dorvobex.lite.rewards

import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.type
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.lite.utils.CardUtils
import com.dorvobex.lite.utils.views.BadgeView
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MesraCardActivationTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun cardActivatedWithTheAccountsIdCollectsPoints() {
        HomeFlow.signIn(server, "60123470101")
        val main = HomeFlow.launch()
        RewardsFlow.openRewards(main)

        // No card is set up beyond what sign-in leaves, so this activates that card with this ID
        // number.
        RewardsFlow.activateWith(main, "900101145678")

        waitForScreen(main, R.id.activateMesraSuccessFragment)
        assertEquals(main.getString(R.string.activation_success_title), text(main, R.id.text_title))
        click(main, R.id.button_view_mesra_card)
        waitForScreen(main, R.id.mesraCardFragment)
        // The badge changes only after the activated card is fetched again, so this waits rather
        // than reads once.
        waitUntil("the card shows as active") { main.findViewById<BadgeView>(R.id.textView_status_badge)?.text?.toString() == "Active" }
        // Points earned at a station now reach the card, and the rewards screen shows them.
        assertEquals(120, server.loyalty.scanAtTerminal("60123470101", BigDecimal("120.40"), "Station KLCC"))
        main.onBackPressedDispatcher.onBackPressed()
        waitForScreen(main, R.id.rewardsFragment)
        // The RM 120.40 scan shows as 120 points because the fraction is dropped; RM 85.50 earns
        // 85 in the scan tests.
        waitUntil("the points show") { text(main, R.id.textView_mesra_points) == "120" }
    }

    @Test
    fun idDetailsThatDontMatchTheCardsHolderAreRefused() {
        HomeFlow.signIn(server, "60123470102")
        // The holder is recorded with a different ID than the one typed below, and that mismatch
        // is what is refused.
        server.loyalty.issueCardFor("60123470102", "ic_number", "880202-10-1234")
        val main = HomeFlow.launch()
        RewardsFlow.openRewards(main)

        RewardsFlow.activateWith(main, "900101145678")

        waitForScreen(main, R.id.activateMesraFailureFragment)
        assertEquals(main.getString(R.string.failure_activation_title), text(main, R.id.text_title))
        // A refused activation leaves the card unable to collect, so a scan earns 0 points.
        assertEquals(0, server.loyalty.scanAtTerminal("60123470102", BigDecimal("50.00"), "Station KLCC"))
    }

    /** From rewards: the card, its link tile, then the physical card's number and the holder's ID. */
    private fun linkPhysicalCard(main: MainActivity, cardNumber: String, idNumber: String) {
        click(main, R.id.layout_mesra_card)
        waitForScreen(main, R.id.mesraCardFragment)
        // The link tile appears only once the card screen has loaded, and a click before that
        // would find nothing.
        waitUntil("linking is offered") { isShown(main, R.id.layout_link_physic_card) }
        click(main, R.id.layout_link_physic_card)
        waitForScreen(main, R.id.linkPhysicalMesraCardFragment)
        type(main, R.id.text_card_number, cardNumber)
        type(main, R.id.text_id_number, idNumber)
        click(main, R.id.button_cta)
    }

    @Test
    fun aLinkedPhysicalCardIsTheCardShownWithItsPoints() {
        HomeFlow.signIn(server, "60123470105")
        // The physical card holds 480 points, and the server returns its generated number.
        val cardNumber = server.loyalty.issuePhysicalCard("ic_number", "900101145678", 480)
        val main = HomeFlow.launch()
        RewardsFlow.openRewards(main)
        // The virtual card starts at 0, so 480 later can only come from the linked card.
        waitUntil("the virtual card shows") { text(main, R.id.textView_mesra_points) == "0" }

        linkPhysicalCard(main, cardNumber, "900101145678")

        waitForScreen(main, R.id.activateMesraSuccessFragment)
        assertEquals(main.getString(R.string.add_physical_card_success_title), text(main, R.id.text_title))
        click(main, R.id.button_view_mesra_card)
        waitForScreen(main, R.id.mesraCardFragment)
        waitUntil("the linked card shows, active") {
            // The number on screen is compared in the app's display format, not as the raw digits.
            text(main, R.id.textView_mesra_card_number) == CardUtils.formatMesraNumber(cardNumber) &&
                main.findViewById<BadgeView>(R.id.textView_status_badge)?.text?.toString() == "Active"
        }
        main.onBackPressedDispatcher.onBackPressed()
        waitForScreen(main, R.id.rewardsFragment)
        waitUntil("the linked card's points show") { text(main, R.id.textView_mesra_points) == "480" }
    }

    @Test
    fun aPhysicalCardLinkedToAnotherAccountIsRefused() {
        AuthFlow.registerOnServer(server, "60123470104")
        // The card already belongs to another registered account that holds 300 points.
        val cardNumber = server.loyalty.issuePhysicalCard("ic_number", "900101145678", 300, linkedPhone = "60123470104")
        HomeFlow.signIn(server, "60123470103")
        val main = HomeFlow.launch()
        RewardsFlow.openRewards(main)

        linkPhysicalCard(main, cardNumber, "900101145678")

        waitForScreen(main, R.id.activateMesraFailureFragment)
        assertEquals(main.getString(R.string.failure_multiple_mesra_account_title), text(main, R.id.text_title))
        // The refused link must leave the other account's points untouched.
        assertEquals(300, server.loyalty.pointsOf("60123470104"))
    }
}
