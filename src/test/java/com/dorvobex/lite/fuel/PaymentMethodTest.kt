package com.dorvobex.lite.fuel

import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.home.HomeFlow
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun changesThePaymentMethodThroughTheDialog() {
        val owner = "60123470101"
        val member = "60123470102"
        AuthFlow.registerOnServer(server, owner)
        server.creditWallet(owner, BigDecimal("100.00"))
        HomeFlow.signIn(server, member)
        server.creditWallet(member, BigDecimal("30.00"))
        server.fuel.shareWallet(owner, member)
        // The app variable that lets the user change the payment method.
        server.setVariable("lite_app_change_payment_methods", "true")
        server.putStation(FuelFlow.STATION_ID, FuelFlow.STATION_NAME, "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        HomeFlow.placeDevice(3.1580, 101.7117)
        val main = HomeFlow.launch()
        waitUntil("home shows the wallet balance") { HomeFlow.text(main, R.id.textView_payment_method) == "RM 30.00" }
        waitUntil("the payment method can be changed") { main.findViewById<android.view.View>(R.id.layout_payment_method)?.isClickable == true }

        main.findViewById<android.view.View>(R.id.layout_payment_method)!!.performClick()
        ShadowLooper.idleMainLooper()
        FuelFlow.waitForDestination(main, R.id.selectPaymentMethodBottomDialog)
        waitUntil("both payment methods show") { FuelFlow.rows(main, R.id.recyclerView_payment_methods).size == 2 }
        // Only the check of the method in use marks it; no row says so in words.
        val radios = FuelFlow.rows(main, R.id.recyclerView_payment_methods).map { it.findViewById<android.widget.RadioButton>(R.id.radioButton_payment_method_in_use)!! }
        assertEquals(listOf(1, 0), listOf(radios.count { it.isChecked }, radios.count { it.text.isNotEmpty() }))
        FuelFlow.rows(main, R.id.recyclerView_payment_methods)
            .first { it.findViewById<android.widget.TextView>(R.id.textView_payment_method)?.text == "Family Wallet" }
            .performClick()

        waitUntil("home shows the family wallet") { HomeFlow.text(main, R.id.textView_payment_method) == "Family Wallet" }
        assertEquals(PaymentMethodType.SETEL_SHARE, runBlocking { GlobalContext.get().get<PaymentRepo>().currentPaymentMethod()?.type })

        // The member buys fuel from the family wallet within the operators' monthly limit.
        FuelFlow.toAmount(main, "1")
        FuelFlow.payPreset(main, "20")
        FuelFlow.waitForDestination(main, R.id.confirmPaymentMethodFragment)
        FuelFlow.click(main, R.id.button_pay)
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)
    }
}
