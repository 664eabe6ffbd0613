package com.dorvobex.lite.topup

import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.text
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TopupTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /** Signs in with an empty wallet and opens home's top-up action, on the top-up landing screen. */
    private fun openTopup(phone: String): MainActivity {
        HomeFlow.signIn(server, phone)
        val main = HomeFlow.launch()
        waitUntil("the balance shows") { text(main, R.id.textView_payment_method) == "RM 0.00" }
        click(main, R.id.button_topup)
        return main
    }

    @Test
    fun voucherTopUpAddsItsAmountToTheBalanceOnHome() {
        server.topups.putVoucher("FUEL50", "Top-up credit" to BigDecimal("30"), "Bonus credit" to BigDecimal("20"))
        val main = openTopup("60123470001")
        waitForScreen(main, R.id.topupLandingFragment)

        click(main, R.id.layout_top_up_voucher)
        waitForScreen(main, R.id.topupVoucherFragment)
        AuthFlow.type(main, R.id.editText_voucher_code, "fuel50")
        click(main, R.id.button_continue)

        waitForScreen(main, R.id.topupVoucherSuccessFragment)
        click(main, R.id.button_done)
        waitUntil("home shows") { AuthFlow.currentDestination(main) == R.id.homeFragment }
        waitUntil("the new balance shows") { text(main, R.id.textView_payment_method) == "RM 50.00" }
    }

    @Test
    fun anUnknownVoucherCodeIsRefused() {
        val main = openTopup("60123470002")
        waitForScreen(main, R.id.topupLandingFragment)
        click(main, R.id.layout_top_up_voucher)
        waitForScreen(main, R.id.topupVoucherFragment)

        AuthFlow.type(main, R.id.editText_voucher_code, "NOSUCHCODE")
        click(main, R.id.button_continue)

        waitUntil("the refusal shows") { ShadowToast.getTextOfLatestToast() == "This voucher code is not valid" }
        assertEquals(R.id.topupVoucherFragment, AuthFlow.currentDestination(main))
    }

    @Test
    fun aRestrictedAccountSeesTheRestrictedScreen() {
        HomeFlow.signIn(server, "60123470003")
        server.topups.restrictTopups("60123470003")
        val main = HomeFlow.launch()
        waitUntil("the balance shows") { text(main, R.id.textView_payment_method) == "RM 0.00" }

        click(main, R.id.button_topup)

        waitForScreen(main, R.id.topUpRestrictedFragment)
        assertEquals(main.getString(R.string.restriction_topup_block), text(main, R.id.textview_restriction))
    }
}
