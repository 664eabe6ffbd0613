package com.dorvobex.lite.topup

import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.lite.topup.bank.CustomAmountBottomDialog
import com.dorvobex.lite.topup.bank.TopupWebviewFragment
import com.dorvobex.lite.topup.bank.TopupAmount
import com.dorvobex.lite.topup.bank.TopupPresetAmountAdapter
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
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

    /** Opens online banking from the landing screen, on the amount choice. */
    private fun openBank(main: MainActivity) {
        waitForScreen(main, R.id.topupLandingFragment)
        click(main, R.id.layout_top_up_bank)
        waitForScreen(main, R.id.topupSelectAmountFragment)
        waitUntil("the amounts show") { amountTiles(main).size == 5 }
    }

    private fun amountTiles(main: MainActivity): List<android.view.View> {
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_topup_amounts) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tile(main: MainActivity, amount: String) =
        amountTiles(main).single { it.requireViewById<TextView>(R.id.textView_amount).text.toString() == amount }

    /**
     * Does what the browser does with the bank's page, which the host's web view does not run: loads
     * it, presses the button for [result], follows the bank's redirect back to the return address
     * and hands that page to the screen's page callbacks and script bridge.
     */
    private fun answerAtTheBank(main: MainActivity, result: String) {
        val webView = main.findViewById<WebView>(R.id.webView)
        val bankUrl = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, bankUrl, null)
        client.onPageFinished(webView, bankUrl)
        val action = Regex("action=\"([^\"]+)\"").find(URL(bankUrl).readText())!!.groupValues[1]
        val answer = URL(URL(bankUrl), action).openConnection() as HttpURLConnection
        answer.requestMethod = "POST"
        answer.doOutput = true
        answer.outputStream.use { it.write("result=$result".toByteArray()) }
        val returnPage = answer.inputStream.bufferedReader().readText()
        val returnUrl = answer.url.toString()
        client.onPageStarted(webView, returnUrl, null)
        client.onPageFinished(webView, returnUrl)
        (shadowOf(webView).getJavascriptInterface("HTMLOUT") as TopupWebviewFragment).processHTML(returnPage)
    }

    @Test
    fun bankTopUpOfAPresetAmountAddsItToTheBalanceOnHome() {
        val main = openTopup("60123470004")
        openBank(main)

        tile(main, "50").performClick()
        waitForScreen(main, R.id.topupWebviewFragment)
        answerAtTheBank(main, "success")

        waitForScreen(main, R.id.topupSuccessFragment)
        assertTrue(text(main, R.id.textView_topup_success_message)!!.contains("RM50.00"))
        click(main, R.id.button_done)
        waitUntil("home shows") { AuthFlow.currentDestination(main) == R.id.homeFragment }
        waitUntil("the new balance shows") { text(main, R.id.textView_payment_method) == "RM 50.00" }
    }

    @Test
    fun aPaymentTheBankFailsShowsTheFailedScreen() {
        val main = openTopup("60123470005")
        openBank(main)

        tile(main, "20").performClick()
        waitForScreen(main, R.id.topupWebviewFragment)
        answerAtTheBank(main, "failed")

        waitForScreen(main, R.id.topupFailedFragment)
        click(main, R.id.button_try_again)
        waitForScreen(main, R.id.topupLandingFragment)
    }

    /** The custom amount is bounded by what the wallet limit leaves. */
    @Test
    fun aCustomAmountOverTheWalletLimitIsRefused() {
        server.topups.walletLimit = BigDecimal("100.00")
        val main = openTopup("60123470006")
        openBank(main)
        val amounts = main.findViewById<RecyclerView>(R.id.recyclerView_topup_amounts)!!.adapter as TopupPresetAmountAdapter
        waitUntil("the custom amount is bounded by the wallet limit") {
            amounts.currentList.any { it is TopupAmount.CustomAmount && it.maxAllowedAmount.compareTo(BigDecimal("100")) == 0 }
        }
        ShadowLooper.idleMainLooper()

        amountTiles(main).single { it.requireViewById<TextView>(R.id.textView_other).visibility == android.view.View.VISIBLE }.performClick()
        waitUntil("the amount sheet shows") { customAmountDialog(main)?.dialog?.findViewById<EditText>(R.id.editText_amount) != null }
        val sheet = customAmountDialog(main)!!.dialog!!
        assertEquals("Minimum RM20 and maximum RM100", sheet.requireViewById<TextView>(R.id.textView_amount_description).text.toString())
        sheet.requireViewById<EditText>(R.id.editText_amount).setText("150")
        assertFalse(sheet.requireViewById<Button>(R.id.button_continue).isEnabled)
        sheet.requireViewById<EditText>(R.id.editText_amount).setText("80")
        assertTrue(sheet.requireViewById<Button>(R.id.button_continue).isEnabled)
    }

    private fun customAmountDialog(main: MainActivity): CustomAmountBottomDialog? =
        (main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<CustomAmountBottomDialog>()?.firstOrNull()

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
