package com.dorvobex.lite.rewards

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.click
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.text
import java.math.BigDecimal
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointsHistoryTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun historyListsTheEarnedPointsAndOpensTheirReceipt() {
        HomeFlow.signIn(server, "60123470201")
        // The card is linked to this phone, so the scan below lands on it.
        server.loyalty.issuePhysicalCard("ic_number", "900101145678", linkedPhone = "60123470201")
        server.loyalty.scanAtTerminal("60123470201", BigDecimal("85.50"), "Station KLCC")
        val main = HomeFlow.launch()
        RewardsFlow.openRewards(main)

        click(main, R.id.layout_mesra_transaction_history)
        waitForScreen(main, R.id.mesraPointsHistoryFragment)

        // The list is looked up on each call because it and its children change while data loads.
        val list = { main.findViewById<RecyclerView>(R.id.recyclerView_points_history)!! }
        // Children without a title view are skipped, so the first row with one is the transaction.
        val row = { (0 until list().childCount).map { list().getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.textView_title) != null } }
        // RM 85.50 earns 85 points, which the row shows as "85 pts".
        waitUntil("the earned points are listed") { row()?.findViewById<TextView>(R.id.textView_amount)?.text?.toString() == "85 pts" }
        row()!!.performClick()
        waitForScreen(main, R.id.mesraPointReceiptFragment)
        waitUntil("the receipt shows the points") { text(main, R.id.textView_points_earned)?.contains("85") == true }
    }
}
