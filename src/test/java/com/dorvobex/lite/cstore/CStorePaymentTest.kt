package com.dorvobex.lite.cstore

import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.fuel.FuelFlow
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CStorePaymentTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun paysInTheShopFromHome() {
        val phone = "60123480001"
        // The charge below totals 2.50 + 5.00 = 7.50, so the 50.00 balance ends at 42.50.
        val main = CStoreFlow.toPayScreen(server, phone, "50.00")
        CStoreFlow.unlock(main, "246810")
        val code = CStoreFlow.shownCode(server, main, phone)

        // The barcode opens full screen with the same code.
        FuelFlow.click(main, R.id.image_barcode)
        FuelFlow.waitForDestination(main, R.id.CStoreBarcodeFullScreenDialogFragment)
        // The full-screen view must show the same code that is charged.
        waitUntil("the full-screen code shows") { FuelFlow.text(main, R.id.text_code)?.replace(" ", "") == code }

        CStoreFlow.charge(server, code, "Mineral water" to "2.50", "Bread" to "5.00")

        FuelFlow.waitForDestination(main, R.id.CStoreSuccessFragment)
        // The success screen shows the amount with a space after RM, while the full receipt shows
        // it without one.
        assertEquals("RM 7.50", FuelFlow.text(main, R.id.textView_grand_total))
        waitUntil("the receipt lists the items") { FuelFlow.rows(main, R.id.recyclerView_items).size == 2 }
        waitUntil("the wallet balance drops by the amount") { FuelFlow.walletBalance().compareTo(BigDecimal("42.50")) == 0 }
    }
}
