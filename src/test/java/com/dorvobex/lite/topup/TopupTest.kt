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
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import org.koin.core.context.GlobalContext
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
        // Waiting for RM 0.00 makes sure home has loaded the balance before the button is pressed.
        waitUntil("the balance shows") { text(main, R.id.textView_payment_method) == "RM 0.00" }
        click(main, R.id.button_topup)
        return main
    }

    /** Leaves a top-up's success screen with Done, back on home, which shows the new balance. */
    private fun doneShowsOnHome(main: MainActivity, balance: String) {
        click(main, R.id.button_done)
        // Home must be the current destination before its balance is read.
        waitUntil("home shows") { AuthFlow.currentDestination(main) == R.id.homeFragment }
        waitUntil("the new balance shows") { text(main, R.id.textView_payment_method) == balance }
    }

    /** Opens home's top-up, then online banking, on the amount choice. */
    private fun openBank(phone: String): MainActivity {
        val main = openTopup(phone)
        waitForScreen(main, R.id.topupLandingFragment)
        click(main, R.id.layout_top_up_bank)
        waitForScreen(main, R.id.topupSelectAmountFragment)
        // The five tiles include the one for a custom amount.
        waitUntil("the amounts show") { amountTiles(main).size == 5 }
        return main
    }

    private fun amountTiles(main: MainActivity): List<android.view.View> {
        // Before the list is inflated this gives no tiles instead of failing.
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_topup_amounts) ?: return emptyList()
        // Only laid-out children are counted, so a tile scrolled off screen would be missing.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tile(main: MainActivity, amount: String) =
        amountTiles(main).single { it.requireViewById<TextView>(R.id.textView_amount).text.toString() == amount }

    /**
     * Picks the preset [amount], then does what the browser does with the bank's page, which the
     * host's web view does not run: loads it, presses the button for [result], follows the bank's redirect back to the return address
     * and hands that page to the screen's page callbacks and script bridge.
     */
    private fun answerAtTheBank(main: MainActivity, amount: String, result: String, settledAfterReturn: Boolean = false) {
        tile(main, amount).performClick()
        waitForScreen(main, R.id.topupWebviewFragment)
        val webView = main.findViewById<WebView>(R.id.webView)
        // The last address given to the web view is the bank's payment page.
        val bankUrl = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        // Robolectric's web view loads no page, so its callbacks are called by hand.
        client.onPageStarted(webView, bankUrl, null)
        client.onPageFinished(webView, bankUrl)
        if (settledAfterReturn) {
            // The bank sends the user back before it tells the backend: the top-up is still pending.
            val returnUrl = bankUrl.replace("/bank/pay/", "/bank/return/")
            client.onPageFinished(webView, returnUrl)
            (shadowOf(webView).getJavascriptInterface("HTMLOUT") as TopupWebviewFragment).processHTML(URL(returnUrl).readText())
            // The app's repository, taken from Koin, must show the top-up pending before the
            // bank's result is posted.
            val payments = GlobalContext.get().get<PaymentRepo>()
            // Exactly one top-up is pending at this point.
            waitUntil("the app sees the top-up pending") { payments.pendingTopupTransaction.value?.total == 1 }
        }
        // The form's action is resolved against the bank page's address, since it may be relative.
        val action = Regex("action=\"([^\"]+)\"").find(URL(bankUrl).readText())!!.groupValues[1]
        val answer = URL(URL(bankUrl), action).openConnection() as HttpURLConnection
        answer.requestMethod = "POST"
        answer.doOutput = true
        // The form posts a single field, for example result=success or result=failed.
        answer.outputStream.use { it.write("result=$result".toByteArray()) }
        // Reading the response follows the bank's redirect, after which answer.url is the return
        // address.
        val returnPage = answer.inputStream.bufferedReader().readText()
        // Here the outcome reaches the app through the pending stream, not the return page.
        if (settledAfterReturn) return
        val returnUrl = answer.url.toString()
        // The return page is handed over as the page callbacks and the HTMLOUT bridge would
        // receive it.
        client.onPageStarted(webView, returnUrl, null)
        client.onPageFinished(webView, returnUrl)
        (shadowOf(webView).getJavascriptInterface("HTMLOUT") as TopupWebviewFragment).processHTML(returnPage)
    }

    @Test
    fun bankTopUpOfAPresetAmountAddsItToTheBalanceOnHome() {
        val main = openBank("60123470004")

        answerAtTheBank(main, "50", "success")

        waitForScreen(main, R.id.topupSuccessFragment)
        // The success message writes RM50.00 with no space, unlike home's "RM 50.00".
        assertTrue(text(main, R.id.textView_topup_success_message)!!.contains("RM50.00"))
        doneShowsOnHome(main, "RM 50.00")
    }

    /** The pending top-ups stream tells the app when the bank settles after the return. */
    @Test
    fun aPaymentTheBankSettlesAfterTheReturnEndsOnTheSuccessScreen() {
        val main = openBank("60123470007")

        answerAtTheBank(main, "15", "success", settledAfterReturn = true)

        waitForScreen(main, R.id.topupSuccessFragment)
        assertTrue(text(main, R.id.textView_topup_success_message)!!.contains("RM15.00"))
    }

    @Test
    fun aPaymentTheBankFailsShowsTheFailedScreen() {
        val main = openBank("60123470005")

        answerAtTheBank(main, "20", "failed")

        waitForScreen(main, R.id.topupFailedFragment)
        click(main, R.id.button_try_again)
        waitForScreen(main, R.id.topupLandingFragment)
    }

    /** The custom amount is bounded by what the wallet limit leaves. */
    @Test
    fun aCustomAmountOverTheWalletLimitIsRefused() {
        // The limit is set before opening, so the custom amount's maximum is computed from it.
        server.topups.walletLimit = BigDecimal("100.00")
        val main = openBank("60123470006")
        val amounts = main.findViewById<RecyclerView>(R.id.recyclerView_topup_amounts)!!.adapter as TopupPresetAmountAdapter
        waitUntil("the custom amount is bounded by the wallet limit") {
            // compareTo is used instead of equals, because BigDecimal equals tells 100 from
            // 100.00.
            amounts.currentList.any { it is TopupAmount.CustomAmount && it.maxAllowedAmount.compareTo(BigDecimal("100")) == 0 }
        }
        // Lets the list bind the updated items before the tiles are read.
        ShadowLooper.idleMainLooper()

        // The custom tile is the only one whose "other" label is visible.
        amountTiles(main).single { it.requireViewById<TextView>(R.id.textView_other).visibility == android.view.View.VISIBLE }.performClick()
        waitUntil("the amount sheet shows") { customAmountDialog(main)?.dialog?.findViewById<EditText>(R.id.editText_amount) != null }
        val sheet = customAmountDialog(main)!!.dialog!!
        // With an empty wallet and a limit of 100, the range is RM20 to RM100.
        assertEquals("Minimum RM20 and maximum RM100", sheet.requireViewById<TextView>(R.id.textView_amount_description).text.toString())
        sheet.requireViewById<EditText>(R.id.editText_amount).setText("150")
        // 150 is over 100, so continue stays off, while 80 lies within 20 to 100.
        assertFalse(sheet.requireViewById<Button>(R.id.button_continue).isEnabled)
        sheet.requireViewById<EditText>(R.id.editText_amount).setText("80")
        assertTrue(sheet.requireViewById<Button>(R.id.button_continue).isEnabled)
    }

    /**
     * The sheet is a child of the current navigation destination, not of the activity.
     */
    private fun customAmountDialog(main: MainActivity): CustomAmountBottomDialog? =
        (main.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<CustomAmountBottomDialog>()?.firstOrNull()

    /** Opens home's top-up, then the voucher code, and sends [code] as typed. */
    private fun enterVoucher(phone: String, code: String): MainActivity {
        val main = openTopup(phone)
        waitForScreen(main, R.id.topupLandingFragment)
        click(main, R.id.layout_top_up_voucher)
        waitForScreen(main, R.id.topupVoucherFragment)
        AuthFlow.type(main, R.id.editText_voucher_code, code)
        click(main, R.id.button_continue)
        return main
    }

    @Test
    fun voucherTopUpAddsItsAmountToTheBalanceOnHome() {
        // The two lines, 30 + 20, make the RM 50.00 that home shows.
        server.topups.putVoucher("FUEL50", "Top-up credit" to BigDecimal("30"), "Bonus credit" to BigDecimal("20"))
        // The code is typed in lower case and must still match FUEL50.
        val main = enterVoucher("60123470001", "fuel50")

        waitForScreen(main, R.id.topupVoucherSuccessFragment)
        doneShowsOnHome(main, "RM 50.00")
    }

    @Test
    fun anUnknownVoucherCodeIsRefused() {
        val main = enterVoucher("60123470002", "NOSUCHCODE")

        waitUntil("the refusal shows") { ShadowToast.getTextOfLatestToast() == "This voucher code is not valid" }
        // A refused code leaves the user on the voucher screen.
        assertEquals(R.id.topupVoucherFragment, AuthFlow.currentDestination(main))
    }

    @Test
    fun aRestrictedAccountSeesTheRestrictedScreen() {
        HomeFlow.signIn(server, "60123470003")
        // The restriction is set before launch, so pressing top-up meets it.
        server.topups.restrictTopups("60123470003")
        val main = HomeFlow.launch()
        waitUntil("the balance shows") { text(main, R.id.textView_payment_method) == "RM 0.00" }

        click(main, R.id.button_topup)

        waitForScreen(main, R.id.topUpRestrictedFragment)
        assertEquals(main.getString(R.string.restriction_topup_block), text(main, R.id.textview_restriction))
    }
}
