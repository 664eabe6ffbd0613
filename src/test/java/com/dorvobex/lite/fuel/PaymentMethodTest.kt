package com.dorvobex.lite.fuel

import android.net.Uri
import android.view.View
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun changesThePaymentMethodThroughTheDialog() {
        val owner = "60123470101"
        val member = "60123470102"
        // The member's own wallet gets RM 30 and the owner's RM 100, so home's "RM 30.00" is the
        // member's own wallet.
        signInBesideOwner(owner, "100.00", member)
        server.creditWallet(member, BigDecimal("30.00"))
        // Sharing adds the family wallet as the member's second payment method, making two rows in
        // the dialog.
        server.fuel.shareWallet(owner, member)
        // The app variable that lets the user change the payment method.
        server.setVariable("lite_app_change_payment_methods", "true")
        server.putStation(FuelFlow.STATION_ID, FuelFlow.STATION_NAME, "Jalan Ampang, Kuala Lumpur", 3.1579, 101.7116)
        HomeFlow.placeDevice(3.1580, 101.7117)
        val main = HomeFlow.launch()
        waitUntil("home shows the wallet balance") { HomeFlow.text(main, R.id.textView_payment_method) == "RM 30.00" }
        waitUntil("the payment method can be changed") { main.findViewById<View>(R.id.layout_payment_method)?.isClickable == true }

        main.findViewById<View>(R.id.layout_payment_method)!!.performClick()
        ShadowLooper.idleMainLooper()
        FuelFlow.waitForDestination(main, R.id.selectPaymentMethodBottomDialog)
        waitUntil("both payment methods show") { FuelFlow.rows(main, R.id.recyclerView_payment_methods).size == 2 }
        // Only the check of the method in use marks it; no row says so in words.
        val radios = FuelFlow.rows(main, R.id.recyclerView_payment_methods).map { it.findViewById<android.widget.RadioButton>(R.id.radioButton_payment_method_in_use)!! }
        // Exactly one row is checked and no radio button has a label.
        assertEquals(listOf(1, 0), listOf(radios.count { it.isChecked }, radios.count { it.text.isNotEmpty() }))
        FuelFlow.rows(main, R.id.recyclerView_payment_methods)
            .first { it.findViewById<android.widget.TextView>(R.id.textView_payment_method)?.text == "Family Wallet" }
            .performClick()

        waitUntil("home shows the family wallet") { HomeFlow.text(main, R.id.textView_payment_method) == "Family Wallet" }
        // The choice must reach the repository, not only home's label.
        assertEquals(PaymentMethodType.SETEL_SHARE, runBlocking { GlobalContext.get().get<PaymentRepo>().currentPaymentMethod()?.type })

        // The member buys fuel from the family wallet within the operators' monthly limit.
        FuelFlow.toAmount(main, "1")
        FuelFlow.payPreset(main, "20")
        FuelFlow.waitForDestination(main, R.id.confirmPaymentMethodFragment)
        FuelFlow.click(main, R.id.button_pay)
        FuelFlow.waitForDestination(main, R.id.telteVelPinFragment)
    }

    @Test
    fun anInvitationLinkJoinsTheOwnersFamilyWallet() {
        val owner = "60123470103"
        val member = "60123470104"
        signInBesideOwner(owner, "75.00", member)
        val (circleId, token) = server.fuel.inviteToCircle(owner, member)
        val app = RuntimeEnvironment.getApplication()
        val repo = GlobalContext.get().get<PaymentRepo>()

        // A wrong token is refused, and the member's payment methods stay as they were.
        HomeFlow.launch(Uri.parse("exampleapp://circle?circleId=$circleId&invitationCode=wrong-$token"))
        waitUntil("the refusal shows") { ShadowToast.showedToast("This invitation is not valid or was already used") }
        assertNull(runBlocking { repo.getPaymentMethodByType(PaymentMethodType.SETEL_SHARE) })

        HomeFlow.launch(Uri.parse("exampleapp://circle?circleId=$circleId&invitationCode=$token"))
        waitUntil("home tells of the family wallet") { ShadowToast.showedToast(app.getString(R.string.you_can_now_pay_with_family_wallet)) }
        // The family wallet carries the owner's RM 75 balance. compareTo ignores scale.
        assertEquals(0, BigDecimal("75.00").compareTo(runBlocking { repo.getPaymentMethodByType(PaymentMethodType.SETEL_SHARE) }!!.balance))
        val tooltip = shadowOf(app).latestPopupWindow
        assertTrue(tooltip.isShowing)
        // The tooltip must hold this text exactly once.
        val texts = ArrayList<View>().also { tooltip.contentView.findViewsWithText(it, app.getString(R.string.you_can_change_your_payment_method_here), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, texts.size)
    }

    /** The owner's account with this wallet balance, and the member signed in on this device. */
    private fun signInBesideOwner(owner: String, ownerBalance: String, member: String) {
        // The owner exists only on the server. Only the member signs in on this device.
        AuthFlow.registerOnServer(server, owner)
        server.creditWallet(owner, BigDecimal(ownerBalance))
        HomeFlow.signIn(server, member)
    }
}
