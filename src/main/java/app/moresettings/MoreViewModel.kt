/*
 * Handles verification for its screen: on creation it asks the session use case to check approval,
 * and it exposes approval and a feature flag as flows. fetchLatestVerification records a view
 * event, fetches the latest verification and routes the resulting state into one of two shared
 * flows: a Unit event to open the KYC screen, or an IxrerexVerificationDto to show status. A
 * verification in the cancel state is first cancelled with a fixed type, and the DTO that comes
 * back goes to the same status flow. Loading and errors are reported through BaseViewModel's emit
 * helpers.
 */
package app.moresettings

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.flags.TypedConfigKey
import kyc.usecase.AccountLogin
import kyc.usecase.AccountSessionUseCase
import kyc.usecase.CancelVerificationUseCase
import kyc.usecase.VerificationState
import app.util.toAppErrorFromThrowable
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.KycEvent
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MoreViewModel(
    accountRepo: AccountRepo,
    private val analyticsManager: AnalyticsManager,
    private val getLatestVerificationUseCase: AccountLogin,
    private val checkKycApprovedUseCase: AccountSessionUseCase,
    private val cancelVerificationUseCase: CancelVerificationUseCase,
    featureManager: FeatureManager
) : BaseViewModel() {
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value,
     * and a value emitted while nothing collects is lost.
     */
    private val unitEvents = MutableSharedFlow<Unit>()
    val unitFlow = unitEvents.asSharedFlow()

    private val ixrerexVerificationEvents = MutableSharedFlow<IxrerexVerificationDto>()
    val ixrerexVerificationFlow = ixrerexVerificationEvents.asSharedFlow()

    val isKycApprovedFlow = accountRepo.isEKycApproved

    /**
     * Eagerly starts collecting in viewModelScope at construction, so the value reads false until
     * the flag flow emits.
     */
    val isFeatureEnabledFlow = featureManager
        .getBooleanFlow(TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_V2_ENABLE)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            // Runs once per ViewModel instance; its result isn't read here.
            checkKycApprovedUseCase.checkApproved(true)
        }
    }

    /**
     * Fetches the latest verification and dispatches the result by its [VerificationState].
     * */
    fun fetchLatestVerification() {
        analyticsManager.trackEvent(KycEvent.VerificationEkycView(source = "more"))
        viewModelScope.launch {
            emitLoading(loading = true)
            val result = getLatestVerificationUseCase.getLatestVerification()
            result.onSuccess(::onFetchVerificationSuccess)
            result.onFailure { error ->
                emitError(error.toAppErrorFromThrowable())
            }
            // Loading ends on both success and failure; the cancel request started on success runs
            // in its own coroutine and is not covered by this flag.
            emitLoading(loading = false)
        }
    }

    private fun onFetchVerificationSuccess(latestVerificationResponse: VerificationState?) {
        viewModelScope.launch {
            when (latestVerificationResponse) {
                is VerificationState.CancelVerification -> cancelVerification(latestVerificationResponse.verificationDto)
                is VerificationState.ShowKycStatus -> ixrerexVerificationEvents.emit(latestVerificationResponse.ixrerexVerificationDto)
                VerificationState.ShowKycScreen -> unitEvents.emit(Unit)
                // A null state emits nothing, so neither flow fires.
                null -> Unit
            }
        }
    }

    private suspend fun cancelVerification(latestVerificationDto: LatestVerificationDto) {
        viewModelScope.launch {
            // Without data there is no id to cancel, so the coroutine ends and nothing is emitted.
            val data = latestVerificationDto.data ?: return@launch
            val cancelVerification =
                CancelVerification(type = "NO_SUBMISSION_TO_IXREREX")
            // On success, the returned DTO goes to the same flow as the ShowKycStatus case, so
            // collectors handle both alike.
            cancelVerificationUseCase.cancel(data.id, cancelVerification).onSuccess { ixrerexDto ->
                ixrerexVerificationEvents.emit(ixrerexDto)
            }
        }
    }
}
