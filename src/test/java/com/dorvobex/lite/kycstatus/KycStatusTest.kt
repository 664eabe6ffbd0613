package com.dorvobex.lite.kycstatus

import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.isShown
import com.dorvobex.lite.home.HomeFlow.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KycStatusTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun aVerificationRejectedForAnIdOnAnotherAccountOffersChatOnly() {
        HomeFlow.signIn(server, "60123480003")
        KycFlow.submitOnServer(server)
        // Reviewed on the server before the app opens, so the entry reads the rejected state on
        // its first load.
        server.verifications.review("60123480003", "REJECTED", "ID_NUMBER_ALREADY_APPROVE")
        val main = KycFlow.openKycEntry(server, ekycOn = true)

        waitForScreen(main, R.id.kycStatusFragment)
        waitUntil("the rejection shows") { text(main, R.id.text_description) == main.getString(R.string.kyc_upload_id_fail) }
        assertEquals(main.getString(R.string.upgrade_wallet_failed), text(main, R.id.text_status))
        // No positive action is offered for this rejection, which leaves chat as the only way on.
        assertFalse(isShown(main, R.id.button_positive))
    }

    @Test
    fun withTheEkycFlagOffTheKycEntryShowsMaintenance() {
        HomeFlow.signIn(server, "60123480004")
        val main = KycFlow.openKycEntry(server, ekycOn = false)

        waitForScreen(main, R.id.globalKycSystemMaintenanceFragment)
        // With the flag off the KYC activity is never started.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
