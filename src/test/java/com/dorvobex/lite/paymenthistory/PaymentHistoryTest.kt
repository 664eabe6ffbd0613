/*
 * Robolectric tests of the payment history screen. Each test signs in and creates transactions by
 * calling the app's own API clients from Koin and the stub server (a voucher top-up dated in the
 * past, a bank top-up, a fuel order). It then opens history from home and reads the list's rows,
 * receipts and filter sheets. The local waitUntil advances the main looper by 200 ms on each
 * check, so the app's debounces and delayed taps pass while waiting. The empty and failure cases
 * check the list's empty text and a toast.
 */
package com.dorvobex.lite.paymenthistory

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.data.remote.api.FuelAPI
import com.dorvobex.lite.data.remote.api.PaymentAPI
import com.dorvobex.lite.data.remote.api.VoucherApi
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CreateOrderRequest
import com.dorvobex.lite.data.remote.requests.TopUpBankRequest
import com.dorvobex.lite.home.HomeFlow
import com.kizitonwose.calendarview.CalendarView
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The screen is tall enough to show the whole history without scrolling. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class PaymentHistoryTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /**
     * A getter, so Koin's global context is fetched on each use, after setup has started it.
     */
    private val koin get() = GlobalContext.get()

    /** Waits as AuthFlow does, letting the screens' own delays (debounces, taps) pass meanwhile. */
    private fun waitUntil(what: String, condition: () -> Boolean) = AuthFlow.waitUntil(what) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    /** A voucher top-up of [amount] that the signed-in user redeemed on [day]; its transaction id. */
    private fun voucherTopup(code: String, amount: String, day: LocalDate) = runBlocking {
        server.topups.putVoucher(code, "Top-up credit" to BigDecimal(amount))
        // Pins the server's clock to 10:00 local time on the given day for the redeem call alone,
        // so the top-up is dated then. The clock is set back to the current time straight after.
        server.payments.clock = { Date.from(day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant()) }
        val redeemed = koin.get<VoucherApi>().redeemVoucher(code)
        server.payments.clock = { Date() }
        redeemed.transactionId
    }

    /** A bank top-up of [amount] that the signed-in user paid at the bank today. */
    private fun bankTopup(amount: String) = runBlocking {
        // The answer carries a redirect URL; posting result=success to it stands for the user
        // paying at the bank.
        val topup = koin.get<PaymentAPI>().topUpBank(TopUpBankRequest(BigDecimal(amount), 3.1579, 101.7116))
        val answer = URL(topup.autoTopUpRedirectUrl).openConnection() as HttpURLConnection
        answer.requestMethod = "POST"
        answer.doOutput = true
        answer.outputStream.use { it.write("result=success".toByteArray()) }
        // Reading the response makes HttpURLConnection send the request and wait for the server's
        // answer.
        answer.inputStream.readBytes()
    }

    /** A fuel order of RM 20 that the signed-in user placed at the station's pump today. */
    private fun fuelOrder() = runBlocking {
        server.putStation("st-klcc", "Station KLCC", "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        server.fuel.putPumps("st-klcc", mapOf("1" to "active"))
        // Paid from the wallet, this order takes 20 from the balance; its pump and station match
        // the ones just put on the server.
        koin.get<FuelAPI>().createOrder(
            "order-1",
            CreateOrderRequest(false, BigDecimal("20"), "setel_wallet", "246810", "1", "fuel", "st-klcc")
        )
    }

    private fun openHistory(main: MainActivity) {
        click(main, R.id.layout_payment_history)
        waitForScreen(main, R.id.paymentHistoryFragment)
    }

    /** The view with this id on the sheet on top (filter or calendar), which the dialog's window holds. */
    private fun <T : View> onSheet(main: MainActivity, id: Int): T? {
        // Flattens the fragment tree depth first, each fragment followed by its children, since a
        // sheet can be opened by a nested fragment.
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Reversed so the last added dialog, the one on top, is searched first. Views are looked
        // for in the dialog's window because a sheet's views are not in the activity's hierarchy.
        return all(main.supportFragmentManager).filterIsInstance<DialogFragment>().asReversed()
            .firstNotNullOfOrNull { it.dialog?.window?.decorView?.findViewById<T>(id) }
    }

    private fun tapOnSheet(main: MainActivity, id: Int) {
        onSheet<View>(main, id)!!.performClick()
        // The condition holds at once; the wait only runs the looper's 200 ms step so the click's
        // effects land.
        waitUntil("the tap is handled") { true }
    }

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.recyclerView_payment_transactions)!!

    /** The rows the list shows, top to bottom: "# month" for a month header, else the title. */
    private fun rows(main: MainActivity): List<String> {
        val list = list(main)
        // A month header is told apart by its month-year text and prefixed with "# ". Rows with
        // neither text are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.textView_month_year)?.let { "# ${it.text}" }
                ?: row.findViewById<TextView>(R.id.textView_title)?.text?.toString()
        }
    }

    private fun tapRow(list: RecyclerView, text: String) {
        // Matches a row by its title, radio button or checkbox text, so one helper taps history
        // rows and filter options alike. first throws when no row matches.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            row.findViewById<TextView>(R.id.textView_title)?.text == text ||
                row.findViewById<TextView>(R.id.radio_select)?.text == text ||
                row.findViewById<TextView>(R.id.checkbox)?.text == text
        }
        row.performClick()
        waitUntil("the tap is handled") { true }
    }

    /**
     * Uses the default locale's full month name followed by the year, the same form the list's
     * headers are compared against.
     */
    private fun monthHeader(day: LocalDate) =
        "# " + day.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + day.year

    /** Taps the days of [month] the calendar sheet shows, after scrolling to it as the user does. */
    private fun tapDays(main: MainActivity, month: YearMonth, vararg days: Int) {
        val calendar = onSheet<CalendarView>(main, R.id.view_calendar)!!
        calendar.scrollToMonth(month)
        waitUntil("the calendar shows $month") { calendar.childCount > 0 }
        // Child 0 is the month scrolled into view. Its first child is skipped, and each later
        // child is a row of day cells.
        val monthView = calendar.getChildAt(0) as ViewGroup
        val cells = (1 until monthView.childCount).flatMap { week ->
            (monthView.getChildAt(week) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } }
        }
        days.forEach { day ->
            cells.first { it.findViewById<TextView>(R.id.text_day)?.text == day.toString() }.performClick()
            waitUntil("day $day is picked") { true }
        }
    }

    @Test
    fun historyListsTheTransactionsByMonthFiltersThemAndMailsATopupReceipt() {
        val phone = "60123480101"
        // Forty days back always falls in an earlier calendar month, since no month has more than
        // 31 days, though not always the month just before.
        val lastMonth = LocalDate.now().minusDays(40)
        HomeFlow.signIn(server, phone)
        val voucherId = voucherTopup("EARLIER10", "10", lastMonth)
        bankTopup("25")
        fuelOrder()
        runBlocking {
            val accounts = koin.get<AccountRepo>()
            // toList collects the flow to its end, so the email is sent before the link is opened.
            // syncAccount then picks up the verified address the receipt is mailed to.
            accounts.sendVerificationEmail().toList()
            server.accountSecurity.openVerificationLink(phone)
            accounts.syncAccount()
        }
        val main = HomeFlow.launch()
        openHistory(main)

        val today = LocalDate.now()
        waitUntil("the transactions are listed by month, newest first") {
            // The newest month comes first. Within today's month the fuel order sits above the
            // bank top-up, and the voucher top-up is alone under its own month.
            rows(main) == listOf(monthHeader(today), "Fuel at Station KLCC", "Top up", monthHeader(lastMonth), "Wallet balance reward")
        }

        tapRow(list(main), "Top up")
        waitForScreen(main, R.id.topupReceiptFragment)
        // The bank top-up's total ends in 25.00; the voucher's 10 plus this 25 give the 35.00
        // balance checked next.
        waitUntil("the receipt shows the top-up") { HomeFlow.text(main, R.id.textView_grand_total)?.endsWith("25.00") == true }
        // The balance the wallet held after this top-up, before the fuel order.
        assertEquals("RM 35.00", HomeFlow.text(main, R.id.textView_wallet_balance))
        waitUntil("the receipt can be mailed") { HomeFlow.isShown(main, R.id.button_resend_email_receipt) }
        click(main, R.id.button_resend_email_receipt)
        waitUntil("the receipt is mailed") {
            ShadowToast.getTextOfLatestToast() == main.getString(R.string.resend_email_receipt_success, "aina@example.com")
        }
        // Exactly one receipt reached the server's mail record.
        assertEquals(1, server.payments.receiptsSent().size)
        main.onBackPressedDispatcher.onBackPressed()
        waitForScreen(main, R.id.paymentHistoryFragment)
        tapRow(list(main), "Fuel at Station KLCC")
        waitForScreen(main, R.id.fuelReceiptFragment)
        // 35.00 less the 20 fuel order leaves 15.00.
        waitUntil("the fuel receipt shows the balance after the order") { HomeFlow.text(main, R.id.textView_wallet_balance) == "RM 15.00" }
        main.onBackPressedDispatcher.onBackPressed()
        waitForScreen(main, R.id.paymentHistoryFragment)
        tapRow(list(main), "Wallet balance reward")
        waitForScreen(main, R.id.topupReceiptFragment)
        waitUntil("the receipt shows the voucher's transaction") { HomeFlow.text(main, R.id.textView_transaction_id) == voucherId }
        main.onBackPressedDispatcher.onBackPressed()
        waitForScreen(main, R.id.paymentHistoryFragment)

        click(main, R.id.button_filter)
        // The type list offers two options, one of them Fuel purchase.
        waitUntil("the filter shows") { onSheet<RecyclerView>(main, R.id.recyclerView_type)?.childCount == 2 }
        tapRow(onSheet(main, R.id.recyclerView_type)!!, "Fuel purchase")
        tapOnSheet(main, R.id.button_apply)
        waitUntil("only the fuel purchase is listed") { rows(main) == listOf(monthHeader(today), "Fuel at Station KLCC") }

        AuthFlow.clickAgain(main, R.id.button_filter)
        waitUntil("the filter shows") { onSheet<RecyclerView>(main, R.id.recyclerView_date)?.childCount == 5 }
        // Tapping Fuel purchase again clears the type chosen before, so only the date range
        // decides what is listed.
        tapRow(onSheet(main, R.id.recyclerView_type)!!, "Fuel purchase")
        tapRow(onSheet(main, R.id.recyclerView_date)!!, "Custom date")
        waitUntil("the calendar shows") { onSheet<View>(main, R.id.view_calendar) != null }
        // The calendar's back chevron returns to the filter.
        val toolbar = onSheet<ViewGroup>(main, R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitUntil("the calendar closes") { onSheet<View>(main, R.id.view_calendar) == null }
        // Sleeps on the wall clock, which idling the looper does not advance, before tapping the
        // same row a second time.
        Thread.sleep(850)
        tapRow(onSheet(main, R.id.recyclerView_date)!!, "Custom date")
        waitUntil("the calendar shows again") { onSheet<View>(main, R.id.view_calendar) != null }
        val month = YearMonth.from(lastMonth)
        // Picks the first and last day of that month as the range, for example 1 and 30 for a
        // 30-day month.
        tapDays(main, month, 1, month.lengthOfMonth())
        // The first apply confirms the range on the calendar sheet, which is on top; the second
        // applies the filter sheet beneath it.
        tapOnSheet(main, R.id.button_apply)
        tapOnSheet(main, R.id.button_apply)
        waitUntil("only last month's top-up is listed") { rows(main) == listOf(monthHeader(lastMonth), "Wallet balance reward") }
    }

    /**
     * Null unless the empty text is shown, so a hidden text never matches the expected message.
     */
    private fun emptyText(main: MainActivity) =
        HomeFlow.text(main, R.id.textView_empty_payment_transaction).takeIf { HomeFlow.isShown(main, R.id.textView_empty_payment_transaction) }

    @Test
    fun anEmptyHistorySaysSo() {
        HomeFlow.signIn(server, "60123480102")
        val main = HomeFlow.launch()
        openHistory(main)
        waitUntil("the history says it is empty") { emptyText(main) == main.getString(R.string.no_previous_payment_history_available) }
    }

    @Test
    fun aFilterThatMatchesNothingSaysNoTransactionsWereFound() {
        HomeFlow.signIn(server, "60123480103")
        voucherTopup("TODAY10", "10", LocalDate.now())
        val main = HomeFlow.launch()
        openHistory(main)
        waitUntil("the top-up is listed") { "Wallet balance reward" in rows(main) }
        click(main, R.id.button_filter)
        waitUntil("the filter shows") { onSheet<RecyclerView>(main, R.id.recyclerView_type)?.childCount == 2 }
        tapRow(onSheet(main, R.id.recyclerView_type)!!, "Fuel purchase")
        tapOnSheet(main, R.id.button_apply)
        waitUntil("no transaction is found") { emptyText(main) == main.getString(R.string.no_transactions_found) }
    }

    @Test
    fun aServerFailureWhileLoadingIsShown() {
        HomeFlow.signIn(server, "60123480104")
        voucherTopup("FAIL10", "10", LocalDate.now())
        // With payments down, loading fails; a toast is shown and the list has no rows.
        server.payments.down = true
        try {
            val main = HomeFlow.launch()
            openHistory(main)
            waitUntil("the failure is shown") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(emptyList<String>(), rows(main))
        } finally {
            // Reset in finally so payments come back up after this test whatever happens.
            server.payments.down = false
        }
    }
}
