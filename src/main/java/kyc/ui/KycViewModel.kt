/*
 * Drives an eKYC flow for a Malaysian identity card through the Ixrerex SDK: it relays SDK scan
 * steps, scan updates and init completion to the screen, records analytics events, and calls the
 * backend through the account repository and the two verification use cases. Each flow is a hot
 * shared flow fed by launching a coroutine in viewModelScope. trackEKYCVerificationStart should
 * run before trackEKYCVerificationSubmit so that both log entries carry the same requestId.
 * verificationId and referenceId must be assigned before updateVerification runs, while
 * cancelVerification checks verificationId itself. The result of a submission reaches the screen
 * through verificationState.
 */
package kyc.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.DateUtils
import app.verification.VerificationSubmitState
import com.ixrerex.sdk.document.IxrerexDocumentType
import com.ixrerex.sdk.document.IxrerexDocumentVariant
import com.ixrerex.sdk.document.IxrerexPhysicalDocument
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.retry.IxrerexRetryReason
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.KycEvent
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.requests.CreateVerificationLogType
import java.util.Date
import java.util.UUID
import kyc.usecase.CancelVerificationUseCase
import kyc.usecase.UpdateVerificationUseCase
import kyc.ui.base.KycBaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class KycViewModel(
    private val accountRepo: AccountRepo,
    private val analyticManager: AnalyticsManager,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val cancelVerificationUseCase: CancelVerificationUseCase,
    private val updateVerificationUseCase: UpdateVerificationUseCase,
    handle: SavedStateHandle
) : KycBaseViewModel() {

    /**
     * Assigned by the caller; updateVerification reads it without a check, so calling it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var verificationId: String
    lateinit var referenceId: String
    val country = "MYS"
    /**
     * Tells the SDK to capture a plastic ID card on both its front and back sides.
     */
    val ixrerexDocument =
        IxrerexPhysicalDocument(
            IxrerexDocumentType.ID_CARD,
            IxrerexDocumentVariant.PLASTIC,
            listOf(IxrerexCredentialPart.FRONT, IxrerexCredentialPart.BACK),
        )
    /**
     * Read once from the saved state when the view model is built, and null when the extra is
     * absent.
     */
    val showKycUserConsent: Boolean? = handle.get<Boolean>("extra_show_kyc_user_consent")

    // Id shared by the created and submitted verification log entries
    private var requestId: String? = null

    /**
     * Built with MutableSharedFlow defaults (no replay, no extra buffer): emit waits until every
     * current subscriber takes the value, and a value emitted while nobody collects is dropped.
     * The other three flows behave the same way.
     */
    private val mutableVerificationState = MutableSharedFlow<VerificationSubmitState>()
    val verificationState = mutableVerificationState.asSharedFlow()

    private val mutableInitIxrerexComplete = MutableSharedFlow<Unit>()
    val initIxrerexComplete = mutableInitIxrerexComplete.asSharedFlow()

    /**
     * The second element passes the SDK's step-specific arguments through unchanged, and it may be
     * null.
     */
    private val mutableScanStep = MutableSharedFlow<Pair<IxrerexScanStep, Any?>>()
    val scanStep = mutableScanStep.asSharedFlow()

    private val mutableScanUpdate = MutableSharedFlow<Pair<IxrerexScanUpdate, Any?>>()
    val scanUpdate = mutableScanUpdate.asSharedFlow()

    private fun clearKycStatus() {
        sharedPreferenceManager.remove("KEY_KYC_STATUS")
    }

    fun setScanStep(
        ixrerexScanStep: IxrerexScanStep,
        args: Any?
    ) {
        // Launched because emit suspends; the caller returns before the value is delivered.
        viewModelScope.launch {
            mutableScanStep.emit(Pair(ixrerexScanStep, args))
        }
    }

    fun setScanUpdate(
        ixrerexScanUpdate: IxrerexScanUpdate,
        args: Any?
    ) {
        viewModelScope.launch {
            mutableScanUpdate.emit(Pair(ixrerexScanUpdate, args))
        }
    }

    fun trackKycStep(step: String) {
        analyticManager.trackEvent(
            KycEvent.VerificationEkycCancel(
                step = step
            )
        )
    }

    fun trackKycSource(source: String) {
        analyticManager.trackEvent(
            KycEvent.VerificationEkycIdHelp(
                source = source
            )
        )
    }

    fun trackPageError(
        isFrontError: Boolean,
        isBackError: Boolean
    ) {
        // Maps the two error flags to the event's page. For example, (true, true) gives "both" and
        // (true, false) gives "front". Both (false, true) and (false, false) fall through to
        // "back".
        val page = if (isFrontError && isBackError) {
            "both"
        } else if (isFrontError) {
            "front"
        } else {
            "back"
        }
        val attrs = mapOf(
            "type" to "malaysian_ic",
            "page" to page
        )
        analyticManager.trackEvent(KycEvent.VerificationEkycIdRetake(attrs))
    }

    fun trackScanMode(ixrerexScanMode: IxrerexScanMode) {
        // Only three modes are tracked. FACE_MANUAL is reported as manual_capture, FACE_JALLELOR
        // and IXREREX_LIVENESS as auto_capture, and every other mode sends no event.
        when (ixrerexScanMode) {
            IxrerexScanMode.FACE_MANUAL -> {
                analyticManager.trackEvent(
                    KycEvent.VerificationEkycSelfieStart(
                        "manual_capture"
                    )
                )
            }
            IxrerexScanMode.FACE_JALLELOR, IxrerexScanMode.IXREREX_LIVENESS -> {
                analyticManager.trackEvent(
                    KycEvent.VerificationEkycSelfieStart(
                        "auto_capture"
                    )
                )
            }
            else -> {
                /*do nothing*/
            }
        }
    }

    fun trackCredentialPart(
        ixrerexCredentialPart: IxrerexCredentialPart,
        isTakeManual: Boolean
    ) {
        // Any part other than FRONT is reported as the back page.
        val page =
            if (ixrerexCredentialPart == IxrerexCredentialPart.FRONT) "front" else "back"
        val attrs = mapOf(
            "type" to "malaysian_ic",
            "page" to page,
            "source" to (if (isTakeManual) "manual_capture" else "")
        )
        analyticManager.trackEvent(KycEvent.VerificationEkycIdSubmit(attrs))
    }

    fun trackIxrerexReady() {
        analyticManager.trackEvent(
            KycEvent.VerificationEkycManualSelfieCapture
        )
    }

    fun trackEKYCVerificationStart() {
        // Formatted once, so the log entry and the analytics event carry the same timestamp.
        val currentDateTime = DateUtils.formatServerDateTime(Date(System.currentTimeMillis()))
        viewModelScope.launch {
            // Set inside the coroutine rather than before launch, and replaced with a fresh id on
            // every start. The id only becomes visible to trackEKYCVerificationSubmit once this
            // coroutine has run.
            requestId = UUID.randomUUID().toString()
            accountRepo.createVerificationLog(
                requestId!!,
                currentDateTime,
                CreateVerificationLogType.EKYC_CREATED
            )
        }
        analyticManager.trackEvent(
            KycEvent.VerificationEkycStart(
                dateTime = currentDateTime
            )
        )
    }

    fun trackEKYCVerificationSubmit() {
        val currentDateTime = DateUtils.formatServerDateTime(Date(System.currentTimeMillis()))
        viewModelScope.launch {
            // If no start was recorded, the submitted log entry is skipped, but the analytics
            // event below is still sent.
            requestId?.let {
                accountRepo.createVerificationLog(
                    it,
                    currentDateTime,
                    CreateVerificationLogType.EKYC_SUBMITTED
                )
            }
        }
        analyticManager.trackEvent(
            KycEvent.VerificationEkycSubmit(
                dateTime = currentDateTime
            )
        )
    }

    fun trackIxrerexError(
        frontErrorCode: String?,
        frontErrorMessage: String?,
        backErrorCode: String?,
        backErrorMessage: String?
    ) {
        analyticManager.trackEvent(
            KycEvent.VerificationEkycIdScanError(
                frontErrorCode = frontErrorCode,
                frontErrorMessage = frontErrorMessage,
                backErrorCode = backErrorCode,
                backErrorMessage = backErrorMessage
            )
        )
    }

    fun trackRetryReason(retryReason: IxrerexRetryReason) {
        // The retry reason is sent as the string form of its code.
        analyticManager.trackEvent(
            KycEvent.VerificationEkycIxrerexRetrySelfieScan(retryReason.code.toString())
        )
    }

    fun trackMalaysianIcCapture() {
        val currentDateTime = DateUtils.formatServerDateTime(Date(System.currentTimeMillis()))
        analyticManager.trackEvent(
            KycEvent.VerificationEkycStartScanDocument(
                ixrerexSelectedCountry = country,
                ixrerexDocumentType = "malaysian_ic",
                dateTime = currentDateTime
            )
        )
    }

    fun updateVerification() {
        // The submit log and event are recorded before the update result is known, so they appear
        // even when the update fails.
        trackEKYCVerificationSubmit()
        viewModelScope.launch {
            val result = updateVerificationUseCase.update(verificationId, referenceId)
            // Emits VerificationSubmitted on success and VerificationSubmitFailure when the result
            // holds an exception. Emission happens only while the screen collects, as with the
            // other flows.
            if (result.isSuccess) {
                mutableVerificationState.emit(VerificationSubmitState.VerificationSubmitted)
            }
            if (result.exceptionOrNull() != null) {
                mutableVerificationState.emit(VerificationSubmitState.VerificationSubmitFailure)
            }
        }
    }

    fun cancelVerification() {
        clearKycStatus()
        // The backend cancel is sent only once a verification id exists; the stored status is
        // cleared either way. The request is not cancelled with this view model, so it still goes
        // out when the screen finishes right after.
        if (::verificationId.isInitialized) {
            // NonCancellable keeps the cancel call running after viewModelScope is cancelled.
            viewModelScope.launch(NonCancellable) {
                cancelVerificationUseCase.cancel(
                    verificationId,
                    CancelVerification(type = "NO_SUBMISSION_TO_IXREREX")
                )
            }
        }
    }

    /**
     * Called when SDK initialisation finishes. A signal sent before the screen starts collecting
     * is lost.
     */
    fun setInitIxrerexComplete() {
        viewModelScope.launch {
            mutableInitIxrerexComplete.emit(Unit)
        }
    }
}
