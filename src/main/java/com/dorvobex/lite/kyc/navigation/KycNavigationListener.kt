package com.dorvobex.lite.kyc.navigation

import com.dorvobex.lite.data.remote.responses.CreateVerificationResultDto
import com.dorvobex.lite.kyc.ui.submissionstatus.KycSubmissionStatus
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.retry.IxrerexRetryReason
import verification.selection.VerificationOption

/**
 * The steps of the eKYC flow, implemented by the activity hosting its screens. Screens move the
 * flow on only through these calls, so the host decides how each screen is shown.
 */
interface KycNavigationListener {

    /** Starts a scanning session for a verification the backend has created. */
    fun startIxrerex(createVerificationResultDto: CreateVerificationResultDto)

    /** Starts scanning one part (front, back, face) of a credential of the given category. */
    fun startCredentialPart(
        credentialCategory: IxrerexCredentialCategory,
        credentialPart: IxrerexCredentialPart,
    )

    /** Clears every screen and begins again from the first one. */
    fun restartFlow()

    /**
     * selectedItem is nullable, so the screen can open with no option chosen.
     */
    fun showIndustrySelection(selectedItem: VerificationOption?)

    /**
     * Same contract as showIndustrySelection, for the occupation list.
     */
    fun showOccupationSelection(selectedItem: VerificationOption?)

    fun showOtherInfo()

    fun showConfirmFace()

    fun showSelfieGuide()

    /** Drops the current selfie scan and shows the selfie guide again. */
    fun restartSelfie()

    fun showUserConsentScreen()

    /**
     * The status picks which of the screen's two states is shown.
     */
    fun showSubmissionStatus(submissionStatus: KycSubmissionStatus)

    fun showFacingTrouble()

    /**
     * Front and back error codes are passed separately, and either may be null.
     */
    fun showDocumentScanError(frontErrorCode: String?, backErrorCode: String?)

    fun showFaceScanner()

    /** Finishes the scan part, credential and session that are still open. */
    fun cleanUpScanner()

    fun retryScan(retryReason: IxrerexRetryReason)

    /** Asks for the scanner's permissions when they are missing, then starts the scan. */
    fun checkPermissionsAndStart()

    fun startIxrerexScan()
}
