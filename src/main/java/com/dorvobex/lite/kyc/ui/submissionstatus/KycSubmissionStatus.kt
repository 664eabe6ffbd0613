package com.dorvobex.lite.kyc.ui.submissionstatus

/**
 * What the submission status screen shows: the verification was received and is pending review,
 * or its submission failed and can be tried again.
 */
enum class KycSubmissionStatus {
    /**
     * RECEIVED means pending review, not yet an approved verification.
     */
    RECEIVED,
    FAILURE,
}
