package com.dorvobex.lite.cstore

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.fuel.FuelFlow
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CStoreReceiptTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /** Pays [items] in the shop with a Mesra card and a verified e-mail address; ends on the success screen. */
    private fun paidInShop(phone: String, vararg items: Pair<String, String>): MainActivity {
        val main = CStoreFlow.toPayScreen(server, phone, "50.00")
        // The card number takes the phone's last two digits, so "60123480201" gets
        // "900101-14-5601" and each test's card differs.
        server.loyalty.issuePhysicalCard("NRIC", "900101-14-56${phone.takeLast(2)}", linkedPhone = phone)
        // The e-mail is verified before paying. The mail is sent, the link opened on the server,
        // and the account synced so the app knows the address is verified.
        runBlocking {
            val accounts = GlobalContext.get().get<AccountRepo>()
            // toList runs the flow to its end before the link is opened.
            accounts.sendVerificationEmail().toList()
            server.accountSecurity.openVerificationLink(phone)
            accounts.syncAccount()
        }
        CStoreFlow.unlock(main, "246810")
        CStoreFlow.charge(server, CStoreFlow.shownCode(server, main, phone), *items)
        FuelFlow.waitForDestination(main, R.id.CStoreSuccessFragment)
        return main
    }

    @Test
    fun theFullReceiptShowsTheOrderMailsItAndSavesItsPdf() {
        val main = paidInShop("60123480201", "Mineral water" to "2.50", "Bread" to "5.00")

        FuelFlow.click(main, R.id.button_view_full_receipt)
        FuelFlow.waitForDestination(main, R.id.cStoreReceiptFragment)
        waitUntil("the receipt shows the order") {
            FuelFlow.text(main, R.id.textView_total_amount) == "RM7.50" && FuelFlow.rows(main, R.id.recyclerView_items).size == 2
        }
        // The RM7.50 order earns 7 points.
        assertEquals(main.getString(R.string.add_x_points, 7), FuelFlow.text(main, R.id.textView_earned_points))
        // The counter asks for the last six digits of the invoice.
        val invoice = FuelFlow.text(main, R.id.textView_invoice_no)!!
        // The invoice instruction quotes the last six characters of the invoice number shown above
        // it.
        assertEquals(main.getString(R.string.invoice_instruction, invoice.takeLast(6)), FuelFlow.text(main, R.id.text_invoice_instruction))
        waitUntil("the wallet that paid shows") {
            FuelFlow.text(main, R.id.textView_payment_method) == main.getString(R.string.setel_wallet)
        }

        // The receipt is mailed to the verified address, once.
        waitUntil("the receipt can be mailed") { FuelFlow.view<View>(main, R.id.button_resend_email_receipt)?.isShown == true }
        FuelFlow.click(main, R.id.button_resend_email_receipt)
        waitUntil("the receipt is mailed") {
            ShadowToast.getTextOfLatestToast() == main.getString(R.string.resend_email_receipt_success, "aina@example.com")
        }
        // After one send the resend button is disabled.
        assertEquals(false, FuelFlow.view<View>(main, R.id.button_resend_email_receipt)!!.isEnabled)

        // The PDF is saved where the device's document picker (the host's) points.
        val picker = ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
        // The picker is registered with an intent filter for PDFs, so the create-document request
        // has an activity to resolve to.
        shadowOf(main.packageManager).addActivityIfNotPresent(picker)
        shadowOf(main.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_CREATE_DOCUMENT, "application/pdf").apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_OPENABLE)
        })
        FuelFlow.click(main, R.id.button_download_pdf)
        var request: Intent? = null
        waitUntil("the PDF is offered for saving") {
            // The peek keeps the request, which is handed back with the result below.
            request = shadowOf(main).peekNextStartedActivityForResult()?.intent
            request?.action == Intent.ACTION_CREATE_DOCUMENT
        }
        val file = File(main.cacheDir, "receipt.pdf")
        // The picker's answer is a file URI in the cache, and the app writes the PDF to it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The file must open with the PDF header and contain the item line.
        waitUntil("the receipt is saved") { file.exists() && file.readText().let { it.startsWith("%PDF") && "Bread RM 5.00" in it } }
    }

    @Test
    fun aShopPaymentInTheHistoryOpensItsReceipt() {
        val main = paidInShop("60123480202", "Coffee" to "4.20")
        // The first back returns to the pay screen, and the second returns to home.
        main.onBackPressedDispatcher.onBackPressed()
        FuelFlow.waitForDestination(main, R.id.cStorePayFragment)
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil("home shows") { FuelFlow.view<View>(main, R.id.layout_payment_history) != null }

        FuelFlow.click(main, R.id.layout_payment_history)
        FuelFlow.waitForDestination(main, R.id.paymentHistoryFragment)
        // The rows are read again on every call, because the list fills after the screen opens.
        val payment = { FuelFlow.rows(main, R.id.recyclerView_payment_transactions).firstOrNull { row ->
            row.findViewById<TextView>(R.id.textView_title)?.text?.contains(FuelFlow.STATION_NAME) == true
        } }
        waitUntil("the payment is listed") { payment() != null }
        payment()!!.performClick()

        // The history hands on the order's id alone: the receipt loads the order.
        FuelFlow.waitForDestination(main, R.id.cStoreReceiptFragment)
        waitUntil("the receipt shows the order") { FuelFlow.text(main, R.id.textView_total_amount) == "RM4.20" }
    }
}
