/*
 * Gates the app on the device OS version and turns incoming deep links into UI signals. init
 * watches a remote integer config and compares it with the device SDK level, using two preference
 * keys so that a device already below the first threshold it sees is only flagged, while an
 * unflagged device that later falls below a raised threshold is logged out. handleDeepLink
 * dispatches on the URI host: circle invitations end by showing a dialog, chat links emit a route,
 * and a matching payments path fetches the latest verification and routes it to one of the
 * verification events. The UI observes the exposed flows for each outcome.
 */
package app.main

import android.net.Uri
import android.os.Build
import analytics.events.Dynamic
import analytics.events.ScreenRoute
import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import app.logging.Logger
import app.util.AppConstants
import app.util.LogoutManager
import app.util.toAppErrorFromThrowable
import kyc.usecase.AccountSessionService
import kyc.usecase.CancelVerificationUseCase
import kyc.usecase.VerificationState
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.LogoutReason
import com.dorvobex.lite.analytics.events.KycEvent
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.requests.CancelVerification
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.data.remote.responses.LatestVerificationDto
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class MainActivityViewModel(
    private val featureManager: FeatureManager,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val logoutManager: LogoutManager,
    private val paymentRepo: PaymentRepo,
    private val analyticsManager: AnalyticsManager,
    private val getLatestVerificationDeepLinkUseCase: AccountSessionService,
    private val cancelVerificationUseCase: CancelVerificationUseCase,
) : BaseViewModel() {

    /**
     * Set to true once a circle invitation is accepted, whether the payment-method sync that
     * follows succeeds or fails; only dismissDialog sets it back to false.
     */
    private val _dialogVisible = MutableStateFlow(false)
    val dialogVisible: StateFlow<Boolean> = _dialogVisible.asStateFlow()

    /**
     * These shared flows have no replay or extra buffer, so emit suspends until every current
     * collector takes the value, and a value emitted with no collector is dropped.
     */
    private val _navigationFlow = MutableSharedFlow<ScreenRoute>()
    val navigationFlow: SharedFlow<ScreenRoute> = _navigationFlow.asSharedFlow()

    private val _verificationEvents = MutableSharedFlow<Unit>()
    val verificationEvents = _verificationEvents.asSharedFlow()

    private val _ixrerexEvents = MutableSharedFlow<IxrerexVerificationDto>()
    val ixrerexEvents = _ixrerexEvents.asSharedFlow()

    fun dismissDialog() {
        _dialogVisible.value = false
    }

    /**
     * Each call starts another collection in viewModelScope. The -1 default stands for an absent
     * value and is filtered out, and mapLatest cancels a block still running when a new threshold
     * arrives.
     */
    fun init() {
        featureManager.getIntFlow(TypedConfigKey.LITE_RISK_CONTROL_FRAUD_PROFILE_SUPPORTED_ANDROID_OS_VERSION, -1)
            .filterNot { it == -1 }
            .mapLatest { maxLocalHistoryDays ->
                // On first run an unsupported OS is only flagged, not logged out.
                val userLoginSupportedMin =
                    sharedPreferenceManager.getInt("KEY_LOGIN_SUPPORTED_VERSION", -1)
                // Example: with no stored threshold (-1), SDK 28 and threshold 29, the flag is
                // set, so the check below skips logout for this device.
                if (userLoginSupportedMin == -1 && Build.VERSION.SDK_INT < maxLocalHistoryDays) {
                    sharedPreferenceManager.setBoolean("KEY_USER_OS_VERSION_UNSUPPORTED", true)
                }
                // Storing the threshold ends the first-run case, so every later value only goes
                // through the logout check. Example: an unflagged device on SDK 30 that receives
                // threshold 31 is logged out.
                sharedPreferenceManager.setInt("KEY_LOGIN_SUPPORTED_VERSION", maxLocalHistoryDays)

                if (!sharedPreferenceManager.getBoolean("KEY_USER_OS_VERSION_UNSUPPORTED", false) &&
                    Build.VERSION.SDK_INT < maxLocalHistoryDays
                ) {
                    // Loading is turned on before logout and is not turned off in this method.
                    emitLoading(true)
                    Logger.log("Unsupported version detected. Logging out.")
                    logoutManager.logout(
                        logoutReason = LogoutReason.OsVersionUnsupportedLogout(),
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Matches only when the host string equals an entry's host exactly, so the comparison is
     * case-sensitive.
     */
    fun isKnownDeepLinkHost(deeplinkHost: String?) =
        AppConstants.ServiceHost.entries.any { it.host == deeplinkHost }

    private fun fetchLatestVerification(source: String?) {
        // The view event is tracked before the fetch starts, so it is recorded even when the fetch
        // fails.
        analyticsManager.trackEvent(KycEvent.VerificationEkycView(source ?: ""))
        viewModelScope.launch {
            getLatestVerificationDeepLinkUseCase.getLatestDeepLink()
                .onSuccess { onFetchVerificationSuccess(it) }
                .onFailure { emitError(it.toAppErrorFromThrowable()) }
        }
    }

    /**
     * A null state emits nothing.
     */
    private fun onFetchVerificationSuccess(state: VerificationState?) {
        viewModelScope.launch {
            // Latest is cancelled first and the result is sent as a Ixrerex event. Ixrerex is sent as
            // is, and None only signals the verification screen.
            when (state) {
                is VerificationState.CancelVerification -> cancelVerification(state.verificationDto)
                is VerificationState.ShowKycStatus -> _ixrerexEvents.emit(state.ixrerexVerificationDto)
                VerificationState.ShowKycScreen -> _verificationEvents.emit(Unit)
                null -> Unit
            }
        }
    }

    /**
     * Returns as soon as the inner coroutine is launched. A dto whose data is null skips the
     * cancel, and a failed cancel emits nothing.
     */
    private suspend fun cancelVerification(dto: LatestVerificationDto) {
        viewModelScope.launch {
            val latest = dto.data ?: return@launch
            // Every cancel sends this same fixed reason.
            val verification = CancelVerification("NO_SUBMISSION_TO_IXREREX")
            cancelVerificationUseCase.cancel(latest.id, verification)
                .onSuccess { _ixrerexEvents.emit(it) }
        }
    }

    suspend fun handleDeepLink(data: Uri?) {
        // A null URI or any host not listed below falls through with no effect.
        when (data?.host) {
            AppConstants.ServiceHost.CIRCLE.host -> {
                val circleId = data?.getQueryParameter("circleId")
                val invitationCode = data?.getQueryParameter("invitationCode")
                // Both query parameters must be present, otherwise the link is ignored.
                if (circleId != null && invitationCode != null) {
                    launchAPI(paymentRepo.acceptCircleInvitation(circleId, invitationCode), onSuccess = {
                        launchAPI(paymentRepo.syncPaymentMethods(), onSuccess = {
                            _dialogVisible.value = true
                        }, onFailure = {
                            _dialogVisible.value = true
                        })
                    })
                }
            }
            AppConstants.ServiceHost.CHAT.host -> {
                // Example: path "/chat/rooms/" splits into "", "chat", "rooms", ""; after the
                // empty parts are dropped, "rooms" becomes Dynamic("rooms"). A path of "/" or no
                // path gives DEFAULT.
                val dynamicFlagPath = data?.path?.split("/")?.filter { it.isNotEmpty() }?.lastOrNull()
                val destinationRoute = dynamicFlagPath?.let { Dynamic(it) } ?: ScreenRoute.DEFAULT
                _navigationFlow.emit(destinationRoute)
            }
            AppConstants.ServiceHost.PAYMENTS.host -> {
                // Compare the last path segment with the KYC route
                val path = data?.path
                // For a path "/x/y" this compares "y" with the text after the last slash of the
                // KYC host, or with the whole host if it has no slash.
                if (path?.substringAfterLast('/') == AppConstants.ServiceHost.KYC.host.substringAfterLast('/')) {
                    fetchLatestVerification(data?.getQueryParameter("source"))
                }
            }
        }
    }
}
