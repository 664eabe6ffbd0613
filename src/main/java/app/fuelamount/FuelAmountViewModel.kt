/*
 * Backs the fuel amount screen: it keeps the chosen amount, preset list and fuel type in state
 * flows, works out the fuel types and payment methods to offer and what the pay button shows, and
 * on pay validates the purchase before writing the amount and fuel type into the current fuel
 * order. Construction loads the user's fuel options, which are cached in shared preferences, and
 * the station's fuel prices. Subsidy behaviour depends on hasFuelSubsidyFlow, which is true only
 * when the current station is in the remote config and vehicle fuel subsidy is enabled; it gates
 * fuel type auto-selection, breakdown fetching and payment method rewriting. Breakdowns gathered
 * by getFuelSubsidyBreakdown feed availableFuelTypesFlow and subsidyCheckFlow, and
 * subsidyCheckFlow stays silent until checkSubsidyError has run once. Validation results, subsidy
 * checks and fraud profile outcomes reach the UI through shared flows.
 */
package app.fuelamount

import androidx.lifecycle.viewModelScope
import payment.flow.PaymentConstant
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import app.flags.TypedConfigKey
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.FuelEvent
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelAmountValidationResult
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.dataclass.FuelSubsidyBreakdown
import com.dorvobex.lite.data.dataclass.FuelSubsidyPaymentMethods
import com.dorvobex.lite.data.dataclass.FuelSubsidySettings
import com.dorvobex.lite.data.dataclass.FuelSubsidyStations
import com.dorvobex.lite.data.dataclass.FuelSubsidySupportedFuelTypes
import com.dorvobex.lite.data.dataclass.FuelType
import com.dorvobex.lite.data.dataclass.toFuelType
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus
import com.dorvobex.lite.data.dataclass.UserAccumulationType
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.BlacklistRepo
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.responses.CirclesPaymentMethod
import com.dorvobex.lite.data.remote.responses.UserFuelOptions
import com.dorvobex.lite.manager.FeatureManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * fuelRepo and several flows below are internal rather than private, so code in the same module
 * can reach them; getFuelSubsidyBreakdown hands this view model itself to SubsidyBreakdownFetcher.
 */
class FuelAmountViewModel(
    internal val fuelRepo: FuelRepo,
    private val paymentRepo: PaymentRepo,
    private val accountRepo: AccountRepo,
    private val blacklistRepo: BlacklistRepo,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val featureManager: FeatureManager,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Starts from the copy cached in shared preferences, or from defaults when none was saved, and
     * init replaces it when the remote fetch succeeds. It is a plain var, so a new value does not
     * make payButtonState emit again; readers see whichever value is current when they run.
     */
    var userFuelOptions: UserFuelOptions = sharedPreferenceManager.getNullableValue(
        KEY_USER_FUEL_OPTIONS,
        UserFuelOptions::class.java
    ) ?: UserFuelOptions()

    val currentFuelOrderFlow = fuelRepo.getCurrentFuelOrderFlow()
    val paymentMethodsFlow = paymentRepo.paymentMethodsFlow

    /**
     * Changed only by selectPresetAmount, which replaces the list instead of mutating it.
     */
    private val _presetAmountsFlow = MutableStateFlow(FuelAmount.fuelPresetAmounts)
    val presetAmountsFlow = _presetAmountsFlow.asStateFlow()

    /**
     * Has no replay, so a result emitted while nothing collects is dropped; the same holds for the
     * other replay-less shared flows here.
     */
    private val validationResultChannel = MutableSharedFlow<FuelAmountValidationResult>()
    val validationResultFlow = validationResultChannel.asSharedFlow()

    /**
     * Written by selectPresetAmount, applyFuelAmount and pay; pay swaps a full tank amount for the
     * full tank limit.
     */
    private val _selectedAmountFlow = MutableStateFlow(FuelAmount())
    val selectedAmountFlow = _selectedAmountFlow.asStateFlow()

    internal val pendingBooleanChannel = MutableSharedFlow<Boolean>()
    val pendingBooleanFlow = pendingBooleanChannel.asSharedFlow()

    /**
     * Stays null until selectFuelType runs; autoSelectFuelType only picks a type while it is null.
     */
    private val _selectedFuelTypeFlow = MutableStateFlow<FuelType?>(null)
    val selectedFuelTypeFlow = _selectedFuelTypeFlow.asStateFlow()

    /**
     * Filled by getAvailableFuelType from the station's prices, or from every known fuel type when
     * that call fails.
     */
    internal val availableFuelTypesState = MutableStateFlow<List<FuelType>>(emptyList())

    /** Replays the latest list; the fetchers emit the same list again as each breakdown is added. */
    internal val subsidyBreakdownsState = MutableSharedFlow<List<FuelSubsidyBreakdown>>(replay = 1).apply {
        // tryEmit succeeds at once into the replay buffer, so the combines below start with an
        // empty list instead of waiting, since combine emits only after every source has emitted.
        tryEmit(emptyList())
    }

    /**
     * Read once at construction, whereas availablePaymentMethodsFlow follows the live value of the
     * same config key, so the two can differ after a config change.
     */
    internal val subsidySupportedFuelTypes = featureManager.getNullableValue(
        TypedConfigKey.LITE_APP_FUEL_SUBSIDY_SUPPORTED_FUEL_TYPES,
        clazz = FuelSubsidySupportedFuelTypes::class.java
    ) ?: FuelSubsidySupportedFuelTypes()

    /**
     * Null when the config is absent; getFuelSubsidyBreakdown then treats the current payment
     * method as not applicable and switches to the wallet.
     */
    private val fuelSubsidyPaymentMethods = featureManager.getNullableValue(
        TypedConfigKey.LITE_APP_FUEL_SUBSIDY_PAYMENT_METHODS,
        clazz = FuelSubsidyPaymentMethods::class.java
    )

    /**
     * Read once at construction, so autoSelectFuelType does not see a later write to this key.
     */
    private val savedSelectedFuelType = sharedPreferenceManager.getString(KEY_SELECTED_FUEL_TYPE)

    internal val subsidyErrorChannel = MutableSharedFlow<Unit>()
    /**
     * Works as a one-shot latch: checkSubsidyError emits at most once per view model.
     */
    private var subsidyErrorNeedsToDisplay = true
    val subsidyErrorFlow = subsidyErrorChannel.asSharedFlow()

    private val subsidyCheckChannel = MutableSharedFlow<Unit>()

    init {
        // No failure handler is passed, so a failed fetch leaves the cached or default options in
        // place.
        launchAPI(fuelRepo.getUserFuelOptions(),
            onSuccess = { item ->
                sharedPreferenceManager.setNullableValue(KEY_USER_FUEL_OPTIONS, item)
                userFuelOptions = item
            },
            showLoading = false
        )
        getAvailableFuelType()
    }

    /**
     * Emits, each time a check is requested and again whenever the breakdowns change after the
     * first request, whether the subsidy error shows.
     */
    val subsidyCheckFlow = combine(
        subsidyCheckChannel,
        subsidyBreakdownsState
    ) { _, breakdowns ->
        return@combine subsidyErrorCheck(selectedAmountFlow.value, breakdowns)
    }

    /**
     * Starts eagerly with false, so until both config flows emit, autoSelectFuelType and
     * getFuelSubsidyBreakdown treat the station as having no subsidy. The station id is read
     * inside the lambda, so only a config emission makes it re-evaluate; a change of order alone
     * does not.
     */
    private val hasFuelSubsidyFlow = combine(
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_APP_FUEL_SUBSIDY_STATIONS,
            fallback = FuelSubsidyStations(),
            javaClazz = FuelSubsidyStations::class.java
        ).filterNotNull(),
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_APP_FUEL_SUBSIDY,
            fallback = FuelSubsidySettings(),
            javaClazz = FuelSubsidySettings::class.java
        ).filterNotNull()
    ) { subsidyStations, fuelSubsidySettings ->
        val stationId = fuelRepo.getCurrentFuelOrder().station.id
        // For example, a station listed in the config with vehicle fuel enabled gives true; an
        // unlisted station, or the setting turned off, gives false.
        subsidyStations.stationIds.contains(stationId) && fuelSubsidySettings.isFuelFromVehicleEnabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Recomputed whenever the fuel types, the selected type or the breakdowns change;
     * autoSelectFuelType reads its value synchronously.
     */
    val availableFuelTypesFlow = combine(
        availableFuelTypesState,
        selectedFuelTypeFlow,
        subsidyBreakdownsState
    ) { fuelTypes, selectedFuelType, subsidyBreakdowns ->
        return@combine FuelTypesWithSubsidyCombiner()(fuelTypes, selectedFuelType, subsidyBreakdowns)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Leaves the list untouched unless the station has subsidy, the selected fuel type is in the
     * configured supported list and its breakdown marks it eligible.
     */
    val availablePaymentMethodsFlow = combine(
        paymentMethodsFlow,
        hasFuelSubsidyFlow,
        selectedFuelTypeFlow,
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_APP_FUEL_SUBSIDY_PAYMENT_METHODS,
            fallback = FuelSubsidyPaymentMethods(),
            javaClazz = FuelSubsidyPaymentMethods::class.java
        ).filterNotNull(),
        featureManager.getNullableFlow(
            TypedConfigKey.LITE_APP_FUEL_SUBSIDY_SUPPORTED_FUEL_TYPES,
            fallback = FuelSubsidySupportedFuelTypes(),
            javaClazz = FuelSubsidySupportedFuelTypes::class.java
        ).filterNotNull()
    ) { paymentMethods: List<PaymentMethod>, hasFuelSubsidy: Boolean, selectedFuelType: FuelType?, subsidyPaymentMethods, subsidySupportedFuelTypes ->
        if (!hasFuelSubsidy || !subsidySupportedFuelTypes.supportedFuelTypes.contains(selectedFuelType?.type)) {
            return@combine paymentMethods
        }
        // A null fuel type or a null breakdown counts as not eligible, since only true continues.
        if (selectedFuelType?.subsidyBreakdown?.isEligibleSubsidy != true) {
            return@combine paymentMethods
        }

        // Runs on every recomputation, so the wallet fallback below can fire again whenever an
        // input flow emits. Only Setel Share entries are rewritten, taking isSubsidySupported from
        // config; every other method passes through unchanged.
        paymentMethods.map { paymentMethod ->
            // A payment method in use that cannot take the subsidy falls back to the wallet
            if (paymentMethod.isInUse && !subsidyPaymentMethods.isPaymentMethodApplicable(paymentMethod)) {
                paymentRepo.useSetelWallet()
            }
            when (paymentMethod.type) {
                PaymentMethodType.SETEL_SHARE -> paymentMethod.copy(
                    isSubsidySupported = subsidyPaymentMethods.setelShare
                )
                else -> paymentMethod
            }
        }
    }

    /**
     * Not converted with stateIn, so each collector runs its own combine. The button offers a
     * payment method choice only when more than one method exists.
     */
    val payButtonState = combine(
        selectedAmountFlow,
        paymentMethodsFlow,
        paymentRepo.currentPaymentMethodFlow,
        hasFuelSubsidyFlow
    ) { selectedAmount, paymentMethods, paymentMethod, hasFuelSubsidy ->
        var fuelAmount = selectedAmount
        if (fuelAmount.isFullTank) {
            // Full tank is capped by the payment method's balance, except for Setel Share
            val fullTankAmount = when (paymentMethod?.type) {
                // Example: a full tank limit of 200 with a balance of 50 gives 50. Setel Share
                // gives 200, and with no current payment method the result is also 200.
                PaymentMethodType.SETEL_SHARE -> userFuelOptions.fullTankLimit
                else -> userFuelOptions.fullTankLimit.coerceAtMost(
                    paymentMethod?.balance ?: userFuelOptions.fullTankLimit
                )
            }
            // Only the emitted state gets the capped amount; _selectedAmountFlow keeps the full
            // tank selection.
            fuelAmount = fuelAmount.copy(amount = fullTankAmount)
        }
        PayButtonState(
            paymentMethods.size > 1,
            fuelAmount,
            hasFuelSubsidy
        )
    }

    /**
     * subsidyCheckFlow must already be collected for this to have an effect: the channel has no
     * replay, and once the latch clears no second emission is made.
     */
    fun checkSubsidyError() {
        viewModelScope.launch {
            if (subsidyErrorNeedsToDisplay) {
                subsidyErrorNeedsToDisplay = false
                subsidyCheckChannel.emit(Unit)
            }
        }
    }

    /**
     * Suspended fuels are the feature items of the station feature whose typeId is "fuel", matched
     * against each type's apiKey. Example: prices for three types, with one apiKey listed there,
     * leave two; if there is no such feature, nothing is filtered. On failure the same filter
     * applies to every type FuelType knows.
     */
    private fun getAvailableFuelType() {
        viewModelScope.launch {
            val currentFuelOrder = fuelRepo.getCurrentFuelOrder()
            val stationId = currentFuelOrder.station.id
            val suspendedFuels = currentFuelOrder.station.features.firstOrNull {
                it.typeId == "fuel"
            }?.featureItems.orEmpty()

            launchAPI(fuelRepo.getFuelPriceByStationId(stationId),
                onSuccess = { response ->
                    availableFuelTypesState.value = response.prices.map { fuelPrice ->
                        fuelPrice.fuelType.toFuelType()
                    }.filter {
                        !suspendedFuels.contains(it.apiKey)
                    }
                },
                onFailure = {
                    availableFuelTypesState.value = FuelType.getAllFuelTypes().filter {
                        !suspendedFuels.contains(it.apiKey)
                    }
                }
            )
        }
    }

    /**
     * Presets are matched with FuelAmount.equal rather than ==. A custom amount that matches no
     * preset clears the old selection, leaves every preset unselected and still becomes the
     * selected amount.
     */
    fun selectPresetAmount(selectedAmount: FuelAmount) {
        val presetAmounts = _presetAmountsFlow.value.toMutableList()
        val index = presetAmounts.indexOfFirst { it.isSelected }
        val selectedIndex = presetAmounts.indexOfFirst { it.equal(selectedAmount) }

        if (index != -1) {
            presetAmounts[index] = presetAmounts[index].copy(isSelected = false)
        }

        if (selectedIndex != -1) {
            // Copying only amount and isSelected keeps the preset's other fields.
            presetAmounts[selectedIndex] = presetAmounts[selectedIndex].copy(
                amount = selectedAmount.amount,
                isSelected = true
            )
        }

        presetAmounts.toList()
        // The list was copied at the start, so the old value is never mutated and StateFlow's
        // equality check sees the change.
        _presetAmountsFlow.value = presetAmounts
        _selectedAmountFlow.value = selectedAmount
    }

    fun selectFuelType(fuelType: FuelType) {
        _selectedFuelTypeFlow.value = fuelType
    }

    /**
     * Acts only when the station has subsidy and no type is chosen yet. It tries the saved type
     * first, and if that type is no longer offered nothing is chosen; otherwise it tries
     * PRIMAX_95, then the first offered type.
     */
    fun autoSelectFuelType() {
        if (hasFuelSubsidyFlow.value) {
            if (selectedFuelTypeFlow.value == null) {
                if (savedSelectedFuelType.isNotEmpty()) {
                    availableFuelTypesFlow.value.find { it.apiKey == savedSelectedFuelType }?.let { type ->
                        selectFuelType(type)
                    }
                } else if (availableFuelTypesFlow.value.any { it.type == FuelType.PRIMAX_95.type }) {
                    selectFuelType(
                        availableFuelTypesFlow.value.first {
                            it.type == FuelType.PRIMAX_95.type
                        }
                    )
                } else {
                    // Needs a non-empty list: first() throws NoSuchElementException on an empty
                    // one, as happens if this runs before availableFuelTypesFlow is filled.
                    selectFuelType(availableFuelTypesFlow.value.first())
                }
            }
        }
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        paymentRepo.setPaymentMethod(paymentMethod)
    }

    /**
     * The charge limit check runs before any payment method check. Methods other than the wallet
     * and Setel Share pass with no further check.
     */
    suspend fun validatePurchase(selectedAmount: FuelAmount): FuelAmountValidationResult {
        val paymentMethod = paymentRepo.currentPaymentMethod()

        val accumulationStatus = checkUserChargeLimit(selectedAmount.amount)
        if (accumulationStatus != UserAccumulationStatus.None) {
            return FuelAmountValidationResult.ChargeLimitRestriction(accumulationStatus)
        }

        when (paymentMethod?.type) {
            PaymentMethodType.SETEL_WALLET -> {
                // A full tank skips the balance check: a balance of 30 fails an amount of 50 but
                // passes a full tank.
                if (paymentMethod.balance < selectedAmount.amount && !selectedAmount.isFullTank) {
                    return FuelAmountValidationResult.WalletInsufficientBalance
                }
                return FuelAmountValidationResult.Passed
            }
            PaymentMethodType.SETEL_SHARE -> {
                // Syncs before looking the method up by id, so a share that was removed or blocked
                // elsewhere is caught.
                paymentRepo.syncPaymentMethodsSuspend()

                val setelSharePaymentMethod = paymentRepo.getPaymentMethodById(paymentMethod.id)
                    ?: return FuelAmountValidationResult.SetelShareRemoved
                if (setelSharePaymentMethod.isBlocked) {
                    return FuelAmountValidationResult.SetelShareBlocked
                }

                val circlesInfo = paymentRepo.getCirclesInfoSuspend()
                // first() throws NoSuchElementException if the signed-in account is not a member;
                // pay turns that into an error.
                val member = circlesInfo.members.first {
                    it.userId == accountRepo.requireAccount()?.id
                }

                // The monthly limit is the lower of the configured limit and the circle's own limit
                val monthlyLimit = BigDecimal(
                    featureManager.getFloat(TypedConfigKey.LITE_CIRCLE_MAXIMUM_MONTHLY_MASTER_LIMIT).toString()
                ).min(circlesInfo.circleChargeLimit.monthly)
                // Example: a configured limit of 500 and a circle monthly limit of 300 give 300;
                // with 250 accumulated, 50 remains, so 60 is refused and 50 passes. A full tank is
                // not exempt here.
                val remainingLimit = monthlyLimit - member.accumulation
                if (selectedAmount.amount - remainingLimit > BigDecimal.ZERO) {
                    return FuelAmountValidationResult.SetelShareMonthlyLimitReached
                }

                // An owner card of the card-terus type that is not active refuses the purchase
                // before any balance is checked.
                if (circlesInfo.paymentMethod.type.isCardTerus &&
                    circlesInfo.paymentMethod.cardStatus != CirclesPaymentMethod.CardStatus.ACTIVE
                ) {
                    return FuelAmountValidationResult.SetelShareCannotProcessOwnerCard(circlesInfo.fullName)
                }

                // Only a share backed by the owner's Setel wallet has its balance checked; other
                // backing methods pass.
                if (circlesInfo.paymentMethod.type != CirclesPaymentMethod.CirclesPaymentMethodType.WALLET_SETEL) {
                    return FuelAmountValidationResult.Passed
                }

                val walletBalance = paymentRepo.getBalanceByPaymentMethodIdSuspend(setelSharePaymentMethod.id)
                if (walletBalance.balance < selectedAmount.amount && !selectedAmount.isFullTank) {
                    return FuelAmountValidationResult.SetelShareOwnerInsufficientBalance(circlesInfo.fullName)
                }
                return FuelAmountValidationResult.Passed
            }
            else -> return FuelAmountValidationResult.Passed
        }
    }

    /**
     * A null from exceededMaxTransactionAmount means no limit is exceeded. Monthly and annual
     * limits are reported only when the risk control flag is on; otherwise they let the purchase
     * through.
     */
    private suspend fun checkUserChargeLimit(fuelAmount: BigDecimal): UserAccumulationStatus {
        val riskFraudProfileAnnualLimitEnabled = featureManager.getBoolean(
            TypedConfigKey.LITE_RISK_CONTROL_FRAUD_PROFILE_MONTHLY_ANNUAL_LIMIT_ENABLED
        )

        val response = blacklistRepo.getStateSuspend()
        val exceededAccumulation = response.exceededMaxTransactionAmount(fuelAmount)
            ?: return UserAccumulationStatus.None

        return when (exceededAccumulation.type) {
            UserAccumulationType.DAILY -> {
                // The single transaction limit is tested first, against the response's
                // accumulation, then the daily count, then the daily charge.
                if (fuelAmount > response.accumulation.maxTransactionAmount) {
                    UserAccumulationStatus.SingleTransactionLimit(exceededAccumulation.maxTransactionAmount)
                } else if (exceededAccumulation.isAccumulationCount()) {
                    UserAccumulationStatus.DailyTransactionCount
                } else {
                    UserAccumulationStatus.DailyCharge(
                        chargeLimit = exceededAccumulation.chargeLimit,
                        chargeAccumulation = exceededAccumulation.chargeAccumulation
                    )
                }
            }
            UserAccumulationType.MONTHLY -> {
                if (riskFraudProfileAnnualLimitEnabled) {
                    UserAccumulationStatus.MonthlyCharge(
                        chargeLimit = exceededAccumulation.chargeLimit,
                        chargeAccumulation = exceededAccumulation.chargeAccumulation
                    )
                } else {
                    UserAccumulationStatus.None
                }
            }
            UserAccumulationType.ANNUALLY -> {
                if (riskFraudProfileAnnualLimitEnabled) {
                    UserAccumulationStatus.AnnuallyCharge(
                        chargeLimit = exceededAccumulation.chargeLimit,
                        chargeAccumulation = exceededAccumulation.chargeAccumulation
                    )
                } else {
                    UserAccumulationStatus.None
                }
            }
        }
    }

    /**
     * Unlike payButtonState, pay uses the full tank limit for a full tank without capping it by
     * balance, and writes that amount back to the selected amount before validating.
     */
    fun pay() {
        viewModelScope.launch {
            try {
                emitLoading(true)
                var amount = selectedAmountFlow.value

                if (amount.isFullTank) {
                    amount = amount.copy(amount = userFuelOptions.fullTankLimit)
                    _selectedAmountFlow.value = amount
                }

                val result = validatePurchase(amount)

                if (result == FuelAmountValidationResult.Passed) {
                    // Full tank takes priority over preset, and preset over custom.
                    val type = when {
                        amount.isFullTank -> PaymentConstant.METHOD_FILL
                        amount.isSelected -> PaymentConstant.METHOD_PRESET
                        else -> PaymentConstant.METHOD_CUSTOM
                    }

                    val currentFuelOrder = fuelRepo.getCurrentFuelOrder()
                    analyticsManager.trackEvent(
                        FuelEvent.FuelSelected(
                            method = type,
                            pump = currentFuelOrder.pumpNumber,
                            amount = amount.amount,
                            stationId = currentFuelOrder.station.id
                        )
                    )

                    // Only a passed validation records analytics and writes the amount and fuel
                    // type into the order; the result is emitted either way.
                    fuelRepo.updateCurrentOrder(
                        fuelAmount = amount,
                        fuelType = selectedFuelTypeFlow.value,
                        fuelOrderStatus = FuelOrderStatus.SELECTED_AMOUNT
                    )
                }

                validationResultChannel.emit(result)
                emitLoading(false)
            } catch (e: Exception) {
                // Any exception, including one from the repositories or from first() in
                // validatePurchase, emits an error instead of a result and still clears loading.
                e.printStackTrace()
                emitError(AppError(errorMessage = e.toString()))
                emitLoading(false)
            }
        }
    }

    /**
     * The breakdown fetch receives the amount argument itself, not the value read back from the
     * flow.
     */
    fun applyFuelAmount(amount: FuelAmount) {
        viewModelScope.launch {
            _selectedAmountFlow.value = amount
        }
        getFuelSubsidyBreakdown(amount)
    }

    fun checkFraudProfile() {
        // No failure handler is passed, so a failed fetch emits nothing on pendingBooleanFlow.
        launchAPI(blacklistRepo.getFraudProfile(),
            onSuccess = { item ->
                viewModelScope.launch {
                    // Emits true when the fraud profile blocks top-ups, so the user is sent to the restricted screen.
                    pendingBooleanChannel.emit(item.isUserBlockedFromTopup())
                }
            })
    }

    /** True while the subsidy breakdowns of the supported fuel types are still being fetched. */
    private var subsidyErrorPending = false

    /** Decides from the fuel amount and the collected breakdowns whether a subsidy error shows. */
    private var subsidyErrorCheck: (FuelAmount, List<FuelSubsidyBreakdown>) -> Boolean = { _, _ -> false }

    /**
     * Returns early without a valid amount, without subsidy at the station, or when no fuel types
     * are supported. Otherwise it may switch to the wallet, resets the error rule and launches one
     * coroutine per supported type, all sharing one breakdown list.
     */
    fun getFuelSubsidyBreakdown(amount: FuelAmount) {
        viewModelScope.launch {
            // Only with a valid amount and while fuel subsidy is available
            if (!amount.isValid() || !hasFuelSubsidyFlow.value) {
                return@launch
            }
            if (subsidySupportedFuelTypes.supportedFuelTypes.isEmpty()) {
                // No fuel type supports subsidy, so there is no breakdown to fetch
                return@launch
            }
            val paymentMethods = paymentMethodsFlow.first()
            // Requires a Setel wallet among the payment methods; first() throws otherwise.
            val setelWalletPaymentMethod = paymentMethods.first {
                it.type == PaymentMethodType.SETEL_WALLET
            }

            // A null config and an inapplicable current method both switch to the wallet.
            if (fuelSubsidyPaymentMethods?.isPaymentMethodApplicable(paymentRepo.currentPaymentMethod()) != true) {
                paymentRepo.useSetelWallet()
            }

            // Example: a full tank limit of 200 with a wallet balance of 80 gives 80.
            val fuelSubsidyAmount = if (amount.isFullTank) {
                // Full tank: use the full tank limit, capped at the Setel wallet balance.
                selectedAmountFlow.value.copy(
                    userFuelOptions.fullTankLimit.coerceAtMost(
                        setelWalletPaymentMethod.balance
                    )
                )
            } else {
                amount
            }

            val fuelSubsidyBreakdowns = mutableListOf<FuelSubsidyBreakdown>()
            // Set before the fetchers launch; each one runs only while this is true.
            subsidyErrorPending = true
            showSubsidyError()

            // Each coroutine passes the supported type's index to its fetcher along with the
            // shared list.
            subsidySupportedFuelTypes.supportedFuelTypes.forEachIndexed { index, supportedFuelType ->
                viewModelScope.launch {
                    subsidyErrorPending.takeIf { it }?.let {
                        SubsidyBreakdownFetcher(
                            this@FuelAmountViewModel, fuelSubsidyAmount, supportedFuelType, fuelSubsidyBreakdowns, index
                        )()
                    }
                }
            }
        }
    }

    /**
     * Until this first runs, subsidyErrorCheck always returns false, so subsidyCheckFlow reports
     * no error until a breakdown fetch begins. After that, an empty breakdown list shows the error
     * and a non-empty one hides it.
     */
    fun showSubsidyError() {
        subsidyErrorCheck = { _, fuelSubsidyBreakdowns -> fuelSubsidyBreakdowns.isEmpty() }
    }

    /**
     * Shared preference keys for the cached fuel options and the saved fuel type.
     */
    companion object {
        private const val KEY_USER_FUEL_OPTIONS = "KEY_USER_FUEL_OPTIONS"
        private const val KEY_SELECTED_FUEL_TYPE = "KEY_SELECTED_FUEL_TYPE"
    }
}
