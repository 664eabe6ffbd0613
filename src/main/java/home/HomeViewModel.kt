/*
 * Drives the home screen by merging several repository and service streams into one HomeUiState
 * and a few one-shot event flows. The init block starts collectors on the station locator, the
 * change-payment-methods flag, the maintenance flow and the payment method flow, and each
 * collector replaces _uiState with a copy that changes only its own fields. It also starts
 * account, payment and loyalty syncs and station tracking. Public methods called by the screen run
 * validations or network calls through viewModelScope or launchAPI and report back through
 * SharedFlows such as purchaseResults, ixrerexVerification and fuellingCountExceeded. Those
 * SharedFlows are built with MutableSharedFlow() and so have no replay: an event reaches only
 * collectors that are active when emit runs.
 */
package home

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import app.teltevel.TelteVelValidator
import kyc.usecase.AccountSessionUseCase
import app.storage.CrashReporter
import app.util.AppConstants
import app.util.toAppErrorFromThrowable
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.braze.BrazeService
import com.dorvobex.lite.analytics.events.FuelEvent
import com.dorvobex.lite.analytics.events.HomeEvent
import com.dorvobex.lite.data.dataclass.TelteVelValidationResult
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.responses.GetAccountResponse
import com.dorvobex.lite.data.remote.responses.IxrerexVerificationDto
import com.dorvobex.lite.manager.FeatureManager
import com.dorvobex.lite.stationfinder.NearestStationLocator
import com.dorvobex.lite.stationfinder.StationFinderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomeViewModel(
    private val accountRepo: AccountRepo,
    private val fuelRepo: FuelRepo,
    private val brazeService: BrazeService,
    private val stationLocator: NearestStationLocator,
    private val paymentRepo: PaymentRepo,
    private val telteVelValidator: TelteVelValidator,
    private val maintenanceRepo: MaintenanceRepo,
    private val analyticsManager: AnalyticsManager,
    private val loyaltyRepo: LoyaltyRepo,
    private val blacklistRepo: BlacklistRepo,
    private val preferenceManager: SharedPreferenceManager,
    private val featureManager: FeatureManager,
    private val checkKycApprovedUseCase: AccountSessionUseCase
) : BaseViewModel() {

    /**
     * Despite its name, set to true whenever the inbox holds at least one unviewed message (see
     * init); three messages with one unviewed gives true.
     */
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Recounts unviewed messages on every inbox emission, so two unviewed out of five yields 2.
     */
    val unReadInboxCount: Flow<Int> =
        brazeService.inboxMessages.map { messages -> messages.count { message -> !message.isViewed } }

    /**
     * Seeded with the repository's current maintenance state so the first state already reflects
     * it before maintenanceFlow emits.
     */
    private val _uiState: MutableStateFlow<HomeUiState> =
        MutableStateFlow(HomeUiState(maintenanceState = maintenanceRepo.maintenanceState))
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    private val _purchaseResult: MutableSharedFlow<TelteVelValidationResult> =
        MutableSharedFlow()
    val purchaseResults: SharedFlow<TelteVelValidationResult> =
        _purchaseResult.asSharedFlow()

    private val _shouldShowTutorial: MutableSharedFlow<Boolean> =
        MutableSharedFlow()
    val shouldShowTutorial: SharedFlow<Boolean> = _shouldShowTutorial.asSharedFlow()

    private val _showFuellingCountExceedMsg: MutableSharedFlow<Boolean> =
        MutableSharedFlow()
    val fuellingCountExceeded: SharedFlow<Boolean> = _showFuellingCountExceedMsg.asSharedFlow()

    /**
     * With a null fallback and filterNotNull, nothing is emitted until the flag has a value, so
     * shouldShowTutorial in the UI state keeps its false default until then.
     */
    private val topUpFlowStatus: Flow<Boolean> =
        featureManager.getNullableFlow(
            featureFlag = TypedConfigKey.LITE_APP_CHANGE_PAYMENT_METHODS,
            fallback = null,
            javaClazz = Boolean::class.java
        ).filterNotNull()

    private val _ekycIxrerexApproved: MutableSharedFlow<IxrerexVerificationDto> =
        MutableSharedFlow()
    val ixrerexVerification: SharedFlow<IxrerexVerificationDto> =
        _ekycIxrerexApproved.asSharedFlow()

    /**
     * Null until loadAccount succeeds; fuelSubsidyCardState and trackHomeAccount both read it.
     */
    private val _account: MutableStateFlow<GetAccountResponse?> = MutableStateFlow(null)

    /**
     * combine waits for a first value from both sources. _account already holds null, so the card
     * emits as soon as the flag does, with eligibility false until loadAccount stores an account
     * whose isSubsidyUser is true.
     */
    val fuelSubsidyCardState: Flow<Pair<FuelSubsidySettings, Boolean>> =
        combine(
            featureManager.getNullableFlow(
                featureFlag = TypedConfigKey.LITE_APP_FUEL_SUBSIDY,
                fallback = FuelSubsidySettings(),
                javaClazz = FuelSubsidySettings::class.java
            ).filterNotNull(),
            _account
        ) { setting, eligibility -> Pair(setting, eligibility?.isSubsidyUser ?: false) }

    init {
        analyticsManager.trackEvent(HomeEvent.ViewHome)
        accountRepo.currentAccount?.let {
            CrashReporter.setUserIdentifier(it.id)
        }
        brazeService.subscribeContentCards()
        viewModelScope.launch {
            brazeService.inboxMessages.collect { messages ->
                _isLoading.value = messages.count { message -> !message.isViewed } > 0
            }
        }
        viewModelScope.launch {
            // Every locator state rewrites three fields together: LOADING sets
            // isStationFinderLoading, an Error is also copied into stationError, and any other
            // state clears stationError to null.
            stationLocator.stateFlow.collect {
                _uiState.value = _uiState.value.copy(
                    isStationFinderLoading = it is StationFinderState.LOADING,
                    stationError = it as? StationFinderState.Error,
                    stationFinderState = it
                )
            }
        }
        viewModelScope.launch {
            topUpFlowStatus.collect {
                _uiState.value = _uiState.value.copy(
                    shouldShowTutorial = it
                )
            }
        }
        viewModelScope.launch {
            maintenanceRepo.maintenanceFlow.collect {
                // A null maintenance value resets the state to a default MaintenanceState rather
                // than keeping the previous one.
                _uiState.value = _uiState.value.copy(maintenanceState = it ?: MaintenanceState())
            }
        }
        viewModelScope.launch {
            accountRepo.syncAccountSettings()
        }
        stationLocator.startTracking(viewModelScope)
        // Marks the UI state as loading before the first payment method list arrives.
        syncPaymentMethods()
        viewModelScope.launch {
            paymentRepo.paymentMethodsFlow.collect {
                // Emissions with no method marked in use are skipped, so paymentMethods keeps its
                // previous list. isSetelWalletUsable is true only when the in-use method is the
                // wallet and its balance is at or below AppConstants.maxAmount.
                it.find { pm -> pm.isInUse }?.let { activePayment ->
                    _uiState.value = _uiState.value.copy(
                        paymentMethods = it,
                        isSetelWalletUsable = activePayment.isSetelWallet && activePayment.balance <= AppConstants.maxAmount
                    )
                }
            }
        }

        viewModelScope.launch {
            loyaltyRepo.syncLoyaltyCard()
        }
    }

    fun checkKycStatus() {
        val isKycNotificationEnabled =
            featureManager.getBoolean(
                featureFlag = TypedConfigKey.LITE_COMPLIANCE_CONTROL_VERIFICATION_EKYC_SUCCESS_NOTIFICATION_SHOW
            )
        val isKycPending =
            preferenceManager.getString(key = "KEY_KYC_STATUS") == "PENDING"
        // Only re-check verification while the stored status is still pending
        if (isKycNotificationEnabled && isKycPending) {
            viewModelScope.launch {
                emitLoading(true)
                // An approved result stores APPROVED, so later calls skip the check, and it emits
                // the verification data only when data is present. A non-approved success changes
                // nothing, and emitLoading(false) runs after either branch.
                checkKycApprovedUseCase.checkApproved(shouldCancelOnBackground = true)
                    .onSuccess {
                        if (it.isApproved()) {
                            preferenceManager.putString(
                                key = "KEY_KYC_STATUS",
                                value = "APPROVED"
                            )
                            it.data?.let { ixrerexVerification -> _ekycIxrerexApproved.emit(ixrerexVerification) }
                        }
                    }
                    .onFailure {
                        emitError(it.toAppErrorFromThrowable())
                    }
                emitLoading(false)
            }
        }
    }

    /**
     * Forwards the fraud profile result as a Boolean on fuellingCountExceeded, where true means
     * the user is blocked from top-up; the emission is launched separately in viewModelScope.
     */
    fun checkUserTopUpRestriction() {
        launchAPI(
            flow = blacklistRepo.getFraudProfile(),
            onSuccess = { result -> viewModelScope.launch { _showFuellingCountExceedMsg.emit(result.isUserBlockedFromTopup()) } }
        )
    }

    fun isSafetyRequired() = accountRepo.needToShowSafety()

    /**
     * Loading covers only the validation. An Error result is also reported through emitError, and
     * only Passed updates the current order with the station. Every result, errors included, is
     * then emitted on purchaseResults.
     */
    fun purchaseFuel(station: Station) {
        viewModelScope.launch {
            analyticsManager.trackEvent(FuelEvent.TelteVelFromDashboard)
            emitLoading(true)
            val response = telteVelValidator.validateTelteVel(station)
            emitLoading(false)
            if (response is TelteVelValidationResult.Error) {
                emitError(response.appError)
            } else if (response == TelteVelValidationResult.Passed) {
                fuelRepo.updateCurrentOrder(
                    station = station
                )
            }
            _purchaseResult.emit(response)
        }
    }

    /**
     * Pauses the station locator rather than restarting it, then resyncs payment methods;
     * refreshing nearest stations is left to refreshNearestStations.
     */
    fun refresh() {
        pauseStationTracking()
        syncPaymentMethods()
    }

    fun pauseStationTracking() {
        stationLocator.pauseTracking(true)
    }

    /**
     * Clears only the error fields; a later Error emission from the locator sets stationError
     * again.
     */
    fun dismissError() {
        _uiState.value = _uiState.value.copy(
            stationError = null,
            hasPaymentSyncError = false
        )
    }

    fun refreshNearestStations() {
        stationLocator.refresh()
    }

    fun stopStationTracking() {
        stationLocator.stopTracking()
    }

    fun loadAccount() {
        launchAPI(
            showLoading = false,
            flow = accountRepo.readAccount(),
            onSuccess = { result ->
                _account.value = result
            }
        )
    }

    /**
     * isLoading is set before the call and cleared on both success and failure. Failure also
     * raises hasPaymentSyncError, which stays set until dismissError.
     */
    fun syncPaymentMethods() {
        _uiState.value = _uiState.value.copy(isLoading = true)
        launchAPI(
            showLoading = false,
            flow = paymentRepo.syncPaymentMethods(),
            onSuccess = {
                _uiState.value = _uiState.value.copy(isLoading = false)
            },
            onFailure = {
                _uiState.value = _uiState.value.copy(isLoading = false, hasPaymentSyncError = true)
            }
        )
    }

    /**
     * Sends an empty id when no account has been loaded yet.
     */
    fun trackHomeAccount() {
        analyticsManager.trackEvent(
            HomeEvent.HomeFuelSubsidyTileClicked(
                _account.value?.id.orEmpty()
            )
        )
    }

    /**
     * Stores AppConstants.maxRetries as the fuelling count, so later checkFuellingCount calls emit
     * false.
     */
    fun updateShowTutorial() {
        viewModelScope.launch {
            preferenceManager.putInt("KEY_FUELLING_COUNT", AppConstants.maxRetries)
        }
    }

    fun useSetelWallet() {
        viewModelScope.launch {
            paymentRepo.useSetelWallet()
        }
    }

    /**
     * Ends the content card subscription opened in init before the base cleanup runs.
     */
    override fun onCleared() {
        brazeService.unsubscribeContentCards()
        super.onCleared()
    }

    /**
     * Emits true on shouldShowTutorial while the stored count is below AppConstants.maxRetries.
     * Once updateShowTutorial has stored maxRetries, the comparison fails and false is emitted.
     */
    fun checkFuellingCount() {
        viewModelScope.launch {
            val fuellingCount =
                preferenceManager.getInt("KEY_FUELLING_COUNT")
            _shouldShowTutorial.emit(fuellingCount < AppConstants.maxRetries)
        }
    }
}
