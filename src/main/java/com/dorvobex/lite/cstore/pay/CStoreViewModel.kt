/*
 * Runs the in-store payment screen: it lists payment methods, checks the user's charge and
 * accumulation limits, issues a one-time code (OTAC) that renews on a timer, and relays store
 * order events to the UI. The init block starts all of this. It loads payment and station status,
 * follows the payment method list, and collects store order state. It then runs the limit check,
 * which is the only caller that opens the gate for code generation. A code is produced only when
 * payState is AccumulationPassed, a pin token exists and a payment method is in use. Each
 * successful code subscribes storePubsub under that code and arms regeneration ten seconds before
 * it expires.
 */
package com.dorvobex.lite.cstore.pay

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import app.util.AppConstants
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.StoreEvent
import com.dorvobex.lite.data.dataclass.PayInStoreOutageMessage
import com.dorvobex.lite.data.dataclass.PaymentMaintenanceNotification
import com.dorvobex.lite.data.dataclass.PaymentOutageVariation
import com.dorvobex.lite.data.dataclass.PaymentStatus
import com.dorvobex.lite.data.dataclass.StoreOrderState
import com.dorvobex.lite.data.dataclass.StoreOrdersOutageSettings
import com.dorvobex.lite.data.dataclass.StoreStatus
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus
import com.dorvobex.lite.data.dataclass.UserAccumulationType
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.remote.pubsub.StorePubsub
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.repository.OtacRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.data.remote.repository.StoreRepo
import com.dorvobex.lite.data.remote.requests.PaymentMetaData
import com.dorvobex.lite.data.remote.responses.BlacklistStateResponse
import com.dorvobex.lite.manager.FeatureManager
import payment.flow.PaymentConstant
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.time.Duration.Companion.seconds

/**
 * featureManager is not kept as a field; it is used only while outageFlow is built during
 * construction.
 */
class CStoreViewModel(
    private val paymentRepo: PaymentRepo,
    private val otacRepo: OtacRepo,
    private val accountRepo: AccountRepo,
    private val stationRepo: StationRepo,
    private val storePubsub: StorePubsub,
    featureManager: FeatureManager,
    private val storeRepo: StoreRepo,
    private val blacklistRepo: BlacklistRepo,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {
    /**
     * Starts as loading. handlePaymentMethods moves it to loaded, and a failed sync moves it to
     * error.
     */
    private val paymentMethodsState =
        MutableStateFlow<PaymentMethodsState>(PaymentMethodsState.PaymentMethodsLoading)
    val paymentMethodsUiState: StateFlow<PaymentMethodsState> =
        paymentMethodsState.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing collects storeOrderStateEvents is
     * dropped.
     */
    private val storeOrderStateChannel = MutableSharedFlow<StoreOrderState>()

    // to receive events from the store-order flow
    val storeOrderStateEvents = storeOrderStateChannel.asSharedFlow()

    /**
     * Exposed as a SharedFlow, but generateOtac reads its current value directly as the gate for
     * issuing a code.
     */
    private val payState =
        MutableStateFlow<AccumulationRestrictionState>(AccumulationRestrictionState.AccumulationLoading)

    val payStateFlow: SharedFlow<AccumulationRestrictionState> =
        payState.asSharedFlow()

    /**
     * One-shot result of checkUserTopUpRestriction; it is lost if nothing is collecting at emit
     * time.
     */
    private val userTopUpRestrictedChannel = MutableSharedFlow<Boolean>()
    val userTopUpRestrictedFlow = userTopUpRestrictedChannel.asSharedFlow()

    /**
     * Falls back to ACTIVE when there is no nearest station, when the station has no status, or
     * when the read fails.
     */
    private val storeStatusState = MutableStateFlow(StoreStatus.ACTIVE)
    private val storeStatusStateFlow: StateFlow<StoreStatus> = storeStatusState.asStateFlow()

    /**
     * Changes only when the payment details carry a non-null maintenance flag.
     */
    private val paymentStatusState = MutableStateFlow(PaymentStatus.ACTIVE)
    private val paymentStatusStateFlow: StateFlow<PaymentStatus> = paymentStatusState.asStateFlow()

    /**
     * Moves from CodeEmpty to CodeRequirePin or CodeGenerating, then to CodeSuccess or CodeFail.
     * cancelOtac returns only CodeSuccess to CodeEmpty.
     */
    private val otacState = MutableStateFlow<CodeGenerationState>(CodeGenerationState.CodeEmpty)
    val otacStateFlow: StateFlow<CodeGenerationState> = otacState.asStateFlow()

    /**
     * Read once at construction and never refreshed, so isInRadius is false whenever there is no
     * nearest station.
     */
    val station = stationRepo.nearestStation
    val isInRadius = station?.isInRadius ?: false

    /**
     * Counts generateOtac calls that get past the pin check, including ones that then stop for
     * lack of a method. It is never reset and is reported as the analytics attempt number.
     */
    private var retryCount = 0
    /**
     * Set only by setPin; generateOtac checks isInitialized and asks for a pin instead of reading
     * it unset.
     */
    private lateinit var pinToken: String
    /**
     * Holds the newest generated code. updateOtac compares against it to catch a code that was
     * replaced while its request was in flight.
     */
    private lateinit var currentOtac: String
    /**
     * Keeps at most one pending regeneration, because each schedule cancels the previous job.
     */
    private var otacRegenerationJob: Job? = null
    private var selectedPaymentMethod: PaymentMethod? = null

    // User accumulation limits
    private var blacklistState: BlacklistStateResponse? = null

    /**
     * Property initializers placed after this block run after it, so nothing called here may read
     * outageFlow or paymentMaintenanceMessage.
     */
    init {
        loadPaymentDetails()
        loadStation()
        // Keeps following the local payment method list for the ViewModel's lifetime, so
        // selectedPaymentMethod can be set before the limit check asks for a code.
        paymentRepo.paymentMethodsFlow.onEach {
            handlePaymentMethods(it)
        }.launchIn(viewModelScope)
        syncPaymentMethods()

        // Null states are skipped, so only real events reach handleStoreOrderState, which resets
        // the repository state after each one.
        storeRepo.storeOrderState
            .filterNotNull()
            .onEach(::handleStoreOrderState)
            .launchIn(viewModelScope)

        // Runs last; on a pass it calls generateOtac, which needs selectedPaymentMethod to already
        // be known.
        checkChargeLimit()
    }

    /**
     * combine waits until all three config flows have produced a non-null value, then emits the
     * latest three together whenever any one of them changes.
     */
    private val outageFlow =
        combine(
            featureManager.getNullableFlow(
                TypedConfigKey.LITE_PAYMENT_STORE_PAYMENT_OUTAGE_AT_STATION_DESCRIPTION,
                PaymentOutageVariation(),
                PaymentOutageVariation::class.java
            ).filterNotNull(),
            featureManager.getNullableFlow(
                TypedConfigKey.LITE_RETAIL_STORE_ORDER_PAY_OUTAGE_TEXT,
                PayInStoreOutageMessage(),
                PayInStoreOutageMessage::class.java
            ).filterNotNull(),
            featureManager.getNullableFlow(
                TypedConfigKey.LITE_RETAIL_STORE_ORDERS_OUTAGE,
                StoreOrdersOutageSettings(),
                StoreOrdersOutageSettings::class.java
            ).filterNotNull(),
        ) { variation, message, settings ->
            Triple(variation, message, settings)
        }

    /**
     * Rebuilds the notification whenever payment status, store status or any outage setting
     * changes, using the station captured at construction.
     */
    val paymentMaintenanceMessage: Flow<PaymentMaintenanceNotification> =
        combine(paymentStatusStateFlow, storeStatusStateFlow, outageFlow) { paymentStatus, storeStatus, outageTriple ->
            val (variation, message, settings) = outageTriple
            PaymentMaintenanceNotification(
                paymentStatus = paymentStatus,
                paymentMaintenanceMessage = variation.paymentMaintenanceMessage,
                storeStatus = storeStatus,
                payInStoreOutageMessage = message,
                currentStation = station,
                storeOrdersOutageSettings = settings,
            )
        }

    /**
     * Has three outcomes. A user blocked from charging gets a charge restriction and no code. No
     * accumulation error means passed, and a code is requested. A charge or count error becomes a
     * limit restriction with its details.
     */
    private fun checkChargeLimit() {
        viewModelScope.launch {
            // Resets the state to loading, so a repeated check does not leave a stale pass or
            // restriction visible while the request runs.
            payState.emit(AccumulationRestrictionState.AccumulationLoading)
        }

        launchAPI(
            flow = blacklistRepo.getBlacklistState(),
            onSuccess = { response ->
                blacklistState = response
                if (response.isUserBlockedFromCharge()) {
                    viewModelScope.launch {
                        payState.emit(AccumulationRestrictionState.AccumulationChargeRestriction)
                    }
                } else if (response.hasAccumulationError == null) {
                    viewModelScope.launch {
                        payState.emit(AccumulationRestrictionState.AccumulationPassed)
                    }
                    generateOtac()
                } else {
                    // An accumulation error that is neither a charge nor a count error emits
                    // nothing, leaving payState at loading and code generation blocked.
                    response.hasAccumulationError?.takeIf { error ->
                        error.isAccumulationCharge() || error.isAccumulationCount()
                    }?.let { error ->
                        val userAccumulationStatus = when (error.type) {
                            // A daily count error maps to DailyTransactionCount with no amounts. A
                            // daily charge error, for example accumulation 480 against limit 500,
                            // maps to DailyCharge with those two figures.
                            UserAccumulationType.DAILY ->
                                if (error.isAccumulationCount()) {
                                    UserAccumulationStatus.DailyTransactionCount
                                } else {
                                    UserAccumulationStatus.DailyCharge(
                                        chargeAccumulation = error.chargeAccumulation,
                                        chargeLimit = error.chargeLimit,
                                    )
                                }
                            UserAccumulationType.MONTHLY -> UserAccumulationStatus.MonthlyCharge(
                                chargeAccumulation = error.chargeAccumulation,
                                chargeLimit = error.chargeLimit,
                            )
                            UserAccumulationType.ANNUALLY -> UserAccumulationStatus.AnnuallyCharge(
                                chargeAccumulation = error.chargeAccumulation,
                                chargeLimit = error.chargeLimit,
                            )
                        }

                        viewModelScope.launch {
                            payState.emit(
                                AccumulationRestrictionState.AccumulationChargeLimitRestriction(
                                    userAccumulationStatus
                                )
                            )
                        }
                    }
                }
            },
            showLoading = false,
        )
    }

    /**
     * Drops the pubsub subscription before the scope is cancelled, so no store events arrive for a
     * discarded screen.
     */
    override fun onCleared() {
        unsubscribe()
        super.onCleared()
    }

    /**
     * A null maintenance flag leaves paymentStatusState unchanged at its ACTIVE default.
     */
    private fun loadPaymentDetails() = launchAPI(
        flow = paymentRepo.getPaymentDetails(),
        onSuccess = {
            it.paymentMaintenanceModeEnable?.let { isEnabled ->
                paymentStatusState.value = if (isEnabled) PaymentStatus.MAINTENANCE else PaymentStatus.ACTIVE
            }
        },
        showLoading = false,
    )

    /**
     * With no nearest station, the status is set to ACTIVE without a network call.
     */
    private fun loadStation() {
        val station = station ?: run {
            storeStatusState.value = StoreStatus.ACTIVE
            return
        }
        launchAPI(
            flow = stationRepo.readStation(station.id),
            onSuccess = { station ->
                storeStatusState.value = station.storeStatus ?: StoreStatus.ACTIVE
            },
            onFailure = { storeStatusState.value = StoreStatus.ACTIVE }
        )
    }

    /**
     * Cancels any pending job first. With a 60-second timeout the new code is requested after 50
     * seconds; a timeout of 10 or less makes the delay non-positive, so it regenerates at once.
     */
    private fun scheduleRegenerateOtac(timeout: Int) {
        otacRegenerationJob?.cancel()
        otacRegenerationJob = viewModelScope.launch {
            // regenerate 10 seconds before the timeout runs out
            delay((timeout - 10).seconds)
            generateOtac()
        }
    }

    private fun unsubscribe() {
        storePubsub.unsubscribe()
    }

    /**
     * Re-registers the existing code against a newly selected payment method instead of issuing a
     * new one. It does nothing when no method is selected.
     */
    private fun updateOtac(otac: String) {
        val paymentMethod = selectedPaymentMethod ?: return

        // Shared methods send their instrument id as metadata and are keyed by serverName. Other
        // methods send no metadata and are keyed by paymentProviderName.
        val isSetelShare = paymentMethod.isSetelShare
        val metaData = if (isSetelShare) {
            PaymentMetaData(paymentInstrumentId = paymentMethod.id)
        } else {
            null
        }
        val paymentMethodKey = if (isSetelShare) {
            paymentMethod.type.serverName
        } else {
            paymentMethod.type.paymentProviderName
        }

        launchAPI(
            flow = otacRepo.updateOtac(otac, paymentMethodKey, metaData),
            onSuccess = {
                if (currentOtac != otac) {
                    // A newer code was generated while this request ran, so that one is sent as
                    // well, so the newest code is re-sent against the new method too.
                    updateOtac(currentOtac)
                }
                otacState.value = CodeGenerationState.CodeSuccess(it.otac)
            },
            showLoading = false,
        )
    }

    /**
     * Must be called before generateOtac can issue a code; until then generateOtac only sets
     * CodeRequirePin.
     */
    fun setPin(pin: String) {
        pinToken = accountRepo.getPinToken(pin)
    }

    /**
     * Runs independently of payState and reports the top-up block as a one-shot Boolean event.
     */
    fun checkUserTopUpRestriction() {
        launchAPI(
            flow = blacklistRepo.getFraudProfile(),
            onSuccess = {
                viewModelScope.launch {
                    userTopUpRestrictedChannel.emit(it.isUserBlockedFromTopup())
                }
            }
        )
    }

    /**
     * Gates run in order: payState must be AccumulationPassed, then a pin token must exist, and
     * only after that is a missing payment method checked.
     */
    fun generateOtac() {
        val paymentMethod = selectedPaymentMethod
        if (payState.value != AccumulationRestrictionState.AccumulationPassed) return

        if (!this::pinToken.isInitialized) {
            otacState.value = CodeGenerationState.CodeRequirePin
            return
        }

        // The old subscription is tied to the previous code, so it is dropped before any new code
        // is requested.
        unsubscribe()
        retryCount++
        paymentMethod ?: return

        val isSetelShare = paymentMethod.isSetelShare
        val metaData = if (isSetelShare) {
            PaymentMetaData(paymentInstrumentId = paymentMethod.id)
        } else {
            null
        }
        val paymentMethodKey = if (isSetelShare) {
            paymentMethod.type.serverName
        } else {
            paymentMethod.type.paymentProviderName
        }
        otacState.value = CodeGenerationState.CodeGenerating

        // On success the code is stored and shown, the attempt is tracked, regeneration is armed
        // from the server's timeout, and pubsub is subscribed under the new code.
        launchAPI(
            flow = otacRepo.generateOtac(pinToken, paymentMethodKey, metaData),
            onSuccess = {
                currentOtac = it.otac
                otacState.value = CodeGenerationState.CodeSuccess(it.otac)
                analyticsManager.trackEvent(
                    StoreEvent.OrderOtacRefresh(
                        stationId = station?.id,
                        attempt = retryCount,
                        status = PaymentConstant.STATE_SUCCESS,
                    ),
                )
                scheduleRegenerateOtac(it.timeout)
                // subscribe to the store pubsub for this account and OTAC
                viewModelScope.launch {
                    // The subscription is skipped silently when there is no account or the account
                    // has no id.
                    accountRepo.requireAccount()?.let { account ->
                        account.id?.let { id ->
                            storePubsub.subscribe(id, currentOtac)
                        }
                    }
                }
            },
            onFailure = { error ->
                analyticsManager.trackEvent(
                    StoreEvent.OrderOtacRefresh(
                        stationId = station?.id,
                        attempt = retryCount,
                        status = PaymentConstant.STATE_FAILURE,
                        httpCode = error.errorCode,
                        httpErrorMessage = error.errorMessage
                    ),
                )
                emitError(error)
                otacState.value = CodeGenerationState.CodeFail
            },
            showLoading = false,
        )
    }

    /**
     * Stops renewal and pubsub, but clears the state only from CodeSuccess, so pin, generating and
     * failure states remain visible.
     */
    fun cancelOtac() {
        otacRegenerationJob?.cancel()
        unsubscribe()
        if (otacState.value is CodeGenerationState.CodeSuccess) {
            otacState.value = CodeGenerationState.CodeEmpty
        }
    }

    /**
     * Shows loading only on a re-sync with a method already selected, since the first load already
     * starts in the loading state.
     */
    fun syncPaymentMethods() {
        selectedPaymentMethod?.let {
            paymentMethodsState.value = PaymentMethodsState.PaymentMethodsLoading
        }
        return launchAPI(
            flow = paymentRepo.syncPaymentMethods(),
            onSuccess = {
                paymentRepo.paymentMethodsFlow.onEach {
                    handlePaymentMethods(it)
                }.launchIn(viewModelScope)
            },
            onFailure = {
                paymentMethodsState.value = PaymentMethodsState.PaymentMethodsError
            },
            showLoading = false,
        )
    }

    /**
     * If no method in the list is in use, nothing changes, including selectedPaymentMethod and a
     * loading state.
     */
    private fun handlePaymentMethods(paymentMethods: List<PaymentMethod>) {
        paymentMethods.find { paymentMethod ->
            paymentMethod.isInUse
        }?.let { inUsePaymentMethod ->
            val previousPaymentMethod = selectedPaymentMethod?.type
            selectedPaymentMethod = inUsePaymentMethod
            paymentMethodsState.value =
                PaymentMethodsState.PaymentMethodsLoaded(paymentMethods = paymentMethods)

            // A code already exists and the method type changed, so the current code is moved to
            // the new method; the first selection never triggers this.
            if (previousPaymentMethod != inUsePaymentMethod.type && this::currentOtac.isInitialized) {
                updateOtac(currentOtac)
            }
        }
    }

    /**
     * Returns null until checkChargeLimit has cached a response, and also when no accumulation of
     * that type exists.
     */
    private fun findAccumulation(type: UserAccumulationType) =
        blacklistState?.accumulations?.find { it.type == type }

    private fun handleStoreOrderState(storeOrderState: StoreOrderState) {
        when (storeOrderState) {
            is StoreOrderState.ChargeLimitRestriction -> {
                // The incoming status chooses only the limit type; its figures are taken from the
                // cached accumulations. An unknown type or a missing accumulation becomes None.
                val userAccumulationStatus = when (storeOrderState.userAccumulationStatus) {
                    is UserAccumulationStatus.DailyCharge -> {
                        val accumulation = findAccumulation(UserAccumulationType.DAILY)
                        accumulation?.let {
                            UserAccumulationStatus.DailyCharge(
                                it.chargeLimit,
                                it.chargeAccumulation
                            )
                        }
                    }
                    is UserAccumulationStatus.MonthlyCharge -> {
                        val accumulation = findAccumulation(UserAccumulationType.MONTHLY)
                        accumulation?.let {
                            UserAccumulationStatus.MonthlyCharge(
                                it.chargeLimit,
                                it.chargeAccumulation
                            )
                        }
                    }
                    is UserAccumulationStatus.AnnuallyCharge -> {
                        val accumulation = findAccumulation(UserAccumulationType.ANNUALLY)
                        accumulation?.let {
                            UserAccumulationStatus.AnnuallyCharge(
                                it.chargeLimit,
                                it.chargeAccumulation
                            )
                        }
                    }
                    is UserAccumulationStatus.SingleTransactionLimit -> {
                        findAccumulation(UserAccumulationType.DAILY)?.let {
                            UserAccumulationStatus.SingleTransactionLimit(singleTransactionLimit = it.maxTransactionAmount)
                        }
                    }
                    is UserAccumulationStatus.DailyTransactionCount -> UserAccumulationStatus.DailyTransactionCount
                    else -> UserAccumulationStatus.None
                } ?: UserAccumulationStatus.None
                // A charge-limit event that resolves to None is not forwarded at all.
                if (userAccumulationStatus != UserAccumulationStatus.None) {
                    viewModelScope.launch {
                        storeOrderStateChannel.emit(
                            storeOrderState.copy(userAccumulationStatus = userAccumulationStatus)
                        )
                    }
                }
            }

            is StoreOrderState.InsufficientBalance -> {
                // The top-up is the purchase minus the balance, but at least
                // AppConstants.minAmount. For example, a purchase of 30 with a balance of 12.50
                // gives 17.50. A balance of 40 gives -10, which is raised to minAmount, and a
                // missing method counts as a zero balance.
                val purchaseAmount = storeOrderState.purchaseAmount
                val paymentMethod = selectedPaymentMethod
                val minTopUpAmount = purchaseAmount.minus(
                    paymentMethod?.balance
                        ?: BigDecimal.ZERO
                ).coerceAtLeast(AppConstants.minAmount)
                viewModelScope.launch {
                    storeOrderStateChannel.emit(
                        storeOrderState.copy(
                            topUpAmount = minTopUpAmount,
                            paymentMethodType = selectedPaymentMethod?.type
                        )
                    )
                }
                // Requests a fresh code so the user can pay again after topping up, still subject
                // to generateOtac's gates.
                generateOtac()
            }

            else -> {
                // All other order states are forwarded unchanged.
                viewModelScope.launch {
                    storeOrderStateChannel.emit(storeOrderState)
                }
            }
        }
        // Runs after every branch, including charge-limit events that were dropped.
        storeRepo.resetStoreOrderState()
    }
}
