package com.dorvobex.lite.kycstatus

import android.content.Intent
import android.net.Uri
import app.flags.TypedConfigKey
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.more.MoreFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KycStatusTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    private val ekycFlag = TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_V2_ENABLE

    /**
     * Opens home with the eKYC flag as the server hands it out, then follows home's KYC entry (the
     * verify link) while home is open.
     */
    private fun openKycEntry(ekycOn: Boolean): MainActivity {
        server.setVariable(ekycFlag.key, ekycOn.toString())
        val home = HomeFlow.launch()
        val flags = GlobalContext.get().get<FeatureManager>()
        waitUntil("the app has the eKYC flag") { flags.getBoolean(ekycFlag, !ekycOn) == ekycOn }
        val link = Intent(home, MainActivity::class.java).setData(Uri.parse("app://payments/ekyc/intro?source=home"))
        return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
    }

    @Test
    fun withoutAVerificationTheKycEntryStartsTheKycFlow() {
        HomeFlow.signIn(server, "60123480001")
        val main = openKycEntry(ekycOn = true)

        var started: Intent? = null
        waitUntil("the KYC flow starts") { (started ?: shadowOf(main).nextStartedActivity.also { started = it }) != null }
        assertEquals(KycActivity::class.java.name, started!!.component?.className)
    }

    @Test
    fun aPendingVerificationShowsItsStatusUntilTheReviewerApprovesIt() {
        HomeFlow.signIn(server, "60123480002")
        assertEquals(200, MoreFlow.call(server, "POST", "verifications").first)
        val main = openKycEntry(ekycOn = true)

        waitForScreen(main, R.id.kycStatusFragment)
        waitUntil("the pending state shows") { text(main, R.id.text_status) == main.getString(R.string.upgrade_wallet_pending) }

        server.verifications.review("60123480002", "APPROVED")
        val again = openKycEntry(ekycOn = true)
        waitForScreen(again, R.id.kycStatusFragment)
        waitUntil("the approved state shows") { text(again, R.id.text_status) == again.getString(R.string.upgrade_wallet_success) }
    }

    @Test
    fun aVerificationRejectedForAnIdOnAnotherAccountOffersChatOnly() {
        HomeFlow.signIn(server, "60123480003")
        assertEquals(200, MoreFlow.call(server, "POST", "verifications").first)
        server.verifications.review("60123480003", "REJECTED", "ID_NUMBER_ALREADY_APPROVE")
        val main = openKycEntry(ekycOn = true)

        waitForScreen(main, R.id.kycStatusFragment)
        waitUntil("the rejection shows") { text(main, R.id.text_description) == main.getString(R.string.kyc_upload_id_fail) }
        assertEquals(main.getString(R.string.upgrade_wallet_failed), text(main, R.id.text_status))
        assertFalse(isShown(main, R.id.button_positive))
    }

    @Test
    fun withTheEkycFlagOffTheKycEntryShowsMaintenance() {
        HomeFlow.signIn(server, "60123480004")
        val main = openKycEntry(ekycOn = false)

        waitForScreen(main, R.id.globalKycSystemMaintenanceFragment)
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
