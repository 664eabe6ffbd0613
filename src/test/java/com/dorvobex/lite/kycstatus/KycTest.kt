/*
 * Robolectric tests of the KYC verification flow against the stub server. Each test signs in a
 * fresh phone, opens the KYC activity through KycFlow and moves through its screens, and reads the
 * server's verification record back to check what the app sent. The walk goes through the intro,
 * the consent and other information, the ID guide, the document scanner for the front and back,
 * the selfie guide and face scanner, and then submission. The tests cover a full approval ending
 * in the verified sheet, a refused camera, a picture with no document, leaving at the ID guide,
 * and the minimum age check on the date of birth.
 */
package com.dorvobex.lite.kycstatus

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.flags.TypedConfigKey
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.home.HomeFlow.text
import com.dorvobex.lite.kyc.ui.KycActivity
import com.dorvobex.lite.kyc.ui.scanner.document.KycDocumentScannerFragment
import com.dorvobex.lite.kyc.ui.scanner.error.KycDocumentScanErrorFragment
import com.dorvobex.lite.kyc.ui.scanner.guide.selfie.KycSelfieGuideFragment
import com.dorvobex.lite.kycstatus.KycFlow.holdUp
import com.dorvobex.lite.kycstatus.KycFlow.scanSide
import com.dorvobex.lite.kycstatus.KycFlow.shows
import com.dorvobex.lite.kycstatus.KycFlow.tap
import com.dorvobex.lite.kycstatus.KycFlow.waitRunning
import com.dorvobex.lite.more.MoreFlow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class KycTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    /**
     * Granting CAMERA on the application beforehand lets the scanner open without a permission
     * request; the refused-camera test skips this to reach the request.
     */
    private fun allowCamera() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    private fun screen(kyc: KycActivity) = kyc.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** From the ID guide to the document scanner, with the camera allowed. */
    private fun toDocumentScanner(kyc: KycActivity) {
        tap(kyc, R.id.button_continue)
        // The capture button is checked as well because the fragment can be in place before its
        // view is shown.
        waitRunning("the document scanner shows") { screen(kyc) is KycDocumentScannerFragment && shows(kyc, R.id.image_capture_photo) }
    }

    /** The signed-in account's latest verification, as the server answers the app. */
    private fun latestVerification() = JSONObject(MoreFlow.call(server, "GET", "verifications").second).getJSONObject("data")

    /** Both sides of the ID scanned, up to the selfie guide. */
    private fun scanId(kyc: KycActivity) {
        // Something must be in front of the camera for a document to be found. The no-document
        // test skips this step and gets the error instead.
        holdUp(kyc)
        scanSide(kyc)
        // After the front, the same scanner switches its side title to the back and shows the
        // shutter again.
        waitRunning("the back is asked for") { text(kyc, R.id.text_scan_side) == kyc.getString(R.string.kyc_scan_document_title_back) && shows(kyc, R.id.image_capture_photo) }
        scanSide(kyc)
        waitRunning("the selfie guide shows") { screen(kyc) is KycSelfieGuideFragment && shows(kyc, R.id.button_continue) }
    }

    @Test
    fun aVerificationGoesFromTheScansToReviewAndOnceApprovedShowsAsVerified() {
        val phone = "60123480011"
        HomeFlow.signIn(server, phone)
        // The two benefits put in this flag are the exact list the verified sheet must show at the
        // end.
        server.setVariable(TypedConfigKey.LITE_EKYC_VERIFIED_PROMPT_BENEFIT.key, """{"en":["Higher wallet limit","Pay with points"]}""")
        allowCamera()
        val kyc = KycFlow.startKyc(server)
        KycFlow.toIdGuide(kyc)
        toDocumentScanner(kyc)
        scanId(kyc)

        tap(kyc, R.id.button_continue)
        waitRunning("the face scanner shows") { shows(kyc, R.id.image_capture_photo) }
        holdUp(kyc)
        tap(kyc, R.id.image_capture_photo)
        tap(kyc, R.id.button_confirm)
        waitRunning("the face is taken") { shows(kyc, R.id.layout_success) }
        // A device shows the window's drawables once the view is shown; Robolectric does not pass
        // the window's visibility on, so the test does, and the success animation plays.
        kyc.findViewById<LottieAnimationView>(R.id.lottie_upload_success)!!.drawable.setVisible(true, false)
        waitRunning("the submission is received") { text(kyc, R.id.text_status) == kyc.getString(R.string.upgrade_wallet_pending) }
        val latest = latestVerification()
        // The submission leaves the server's verification PENDING with a reference id set,
        // matching the status the screen shows.
        assertEquals("PENDING", latest.getString("verificationStatus"))
        assertFalse(latest.isNull("referenceId"))

        val more = MoreFlow.openMore()
        waitUntil("more offers the verification") { HomeFlow.isShown(more, R.id.button_verify_now) }
        AuthFlow.click(more, R.id.button_verify_now)
        waitForScreen(more, R.id.kycStatusFragment)
        waitUntil("the pending state shows") { text(more, R.id.text_status) == more.getString(R.string.upgrade_wallet_pending) }

        // After the server approves, opening the KYC entry again lands on the status screen
        // instead of the intro, and that screen now shows success.
        server.verifications.review(phone, "APPROVED")
        val main = KycFlow.openKycEntry(server, ekycOn = true)
        waitForScreen(main, R.id.kycStatusFragment)
        waitUntil("the approved state shows") { text(main, R.id.text_status) == main.getString(R.string.upgrade_wallet_success) }

        val verified = MoreFlow.openMore()
        waitUntil("more shows the account verified") { HomeFlow.isShown(verified, R.id.text_verified) }
        AuthFlow.click(verified, R.id.text_verified)
        // Declared outside the wait so the last list read survives it; the block reads the list
        // again on each pass until the sheet's rows exist.
        var benefits: List<String> = emptyList()
        waitUntil("the verified sheet lists the benefits") {
            // The sheet is a DialogFragment held by the child fragment manager of the fragment in
            // the activity's container, and its rows live in the dialog's own window.
            val sheet = verified.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
                .childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            val list = sheet?.dialog?.findViewById<RecyclerView>(R.id.recycler_benefits)
            benefits = list?.let { (0 until it.childCount).map { index -> it.getChildAt(index).findViewById<TextView>(R.id.text_benefit)!!.text.toString() } }.orEmpty()
            benefits.isNotEmpty()
        }
        assertEquals(listOf("Higher wallet limit", "Pay with points"), benefits)
    }

    @Test
    fun refusingTheCameraShowsHowToEnableIt() {
        HomeFlow.signIn(server, "60123480012")
        val kyc = KycFlow.startKyc(server)
        KycFlow.toIdGuide(kyc)
        tap(kyc, R.id.button_continue)

        // Without allowCamera, continuing from the ID guide asks for the camera, and Robolectric
        // records the request instead of showing a prompt.
        val asked = shadowOf(kyc).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // The denial is fed back with the request's own code, as the system would deliver it.
        kyc.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitRunning("the enable-camera panel shows") { shows(kyc, R.id.button_enable_camera) }
        assertFalse(screen(kyc) is KycDocumentScannerFragment)
    }

    @Test
    fun aPictureWithNoDocumentIsTurnedDownAndTakenAgain() {
        HomeFlow.signIn(server, "60123480013")
        allowCamera()
        val kyc = KycFlow.startKyc(server)
        KycFlow.toIdGuide(kyc)
        toDocumentScanner(kyc)

        // No holdUp here, so the scan view's camera has nothing in front of it and the picture is
        // turned down.
        scanSide(kyc)
        waitRunning("the scan error shows") { text(kyc, R.id.text_front_error) == kyc.getString(R.string.kyc_error_no_doc_title) }
        tap(kyc, R.id.button_retake)
        waitRunning("the scanner asks for the front again") {
            kyc.supportFragmentManager.fragments.none { it is KycDocumentScanErrorFragment } && shows(kyc, R.id.image_capture_photo)
        }
        // A retake starts again from the front, not the back.
        assertEquals(kyc.getString(R.string.kyc_scan_document_title_front), text(kyc, R.id.text_scan_side))
        scanId(kyc)
    }

    @Test
    fun leavingAtTheIdGuideCancelsTheOpenedVerification() {
        HomeFlow.signIn(server, "60123480015")
        val kyc = KycFlow.startKyc(server)
        KycFlow.toIdGuide(kyc)
        kyc.onBackPressedDispatcher.onBackPressed()
        // Kept as a lambda so the lookup repeats on each pass, because the exit question is a
        // child fragment of the current screen and may not exist yet.
        val exit = { screen(kyc)?.childFragmentManager?.fragments?.lastOrNull()?.view?.findViewById<View>(R.id.button_positive) }
        waitRunning("the exit question shows") { exit()?.isShown == true }
        exit()!!.performClick()
        waitRunning("the flow closes") { kyc.isFinishing }
        waitUntil("the server has the verification cancelled") {
            // Leaving in the app is checked on the server, which records the opened verification
            // as REJECTED.
            latestVerification().getString("verificationStatus") == "REJECTED"
        }
    }

    /** Sets the date on the picker the date of birth field opens, as the user does. */
    private fun pickBirthDate(kyc: KycActivity, date: LocalDate) {
        // The field ignores a tap within 800 ms of its last one, by the wall clock.
        Thread.sleep(850)
        tap(kyc, R.id.edit_dob)
        waitRunning("the date picker shows") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0 while LocalDate counts from 1, so March (3) is
        // passed as 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aBirthDateADayShortOfTheMinimumAgeCannotBeSubmitted() {
        HomeFlow.signIn(server, "60123480014")
        val restrictions = TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_UNDERAGED_RESTRICTIONS_ENABLED.key
        server.setVariable(restrictions, """{"dobCheckEnabled": true, "minAge": 18}""")
        try {
            val kyc = KycFlow.startKyc(server)
            KycFlow.toOtherInfo(kyc)
            val submit = kyc.findViewById<View>(R.id.button_submit)!!
            // Someone born on this date turns exactly 18 today, which the minAge 18 rule lets
            // through.
            val eighteenToday = LocalDate.now().minusYears(18)
            pickBirthDate(kyc, eighteenToday)
            waitRunning("eighteen today can submit") { submit.isEnabled }
            // One day later, the person turns 18 only tomorrow, so the submit button goes off.
            pickBirthDate(kyc, eighteenToday.plusDays(1))
            waitRunning("eighteen tomorrow cannot") { !submit.isEnabled }
        } finally {
            // Reset in finally so the age restriction does not remain on the server after this
            // test, even when a wait fails.
            server.setVariable(restrictions, "{}")
        }
    }
}
