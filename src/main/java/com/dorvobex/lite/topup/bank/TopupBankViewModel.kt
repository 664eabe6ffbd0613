/*
 * Manages a bank top-up of the wallet: it keeps the user's location and the wallet's remaining
 * headroom current, and publishes top-up presets and the top-up progress as state flows. The init
 * block starts location tracking and collects payment methods, which sets the wallet fields the
 * amount checks depend on. topUp stores the response as topUpInfo. loadPendingTopupTransactions
 * and cancelTopUp both read topUpInfo. A completed transaction lands in bankState as
 * paymentTransaction.
 */
package com.dorvobex.lite.topup.bank

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.UserLocation
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.remote.pubsub.PendingTopupPubsub
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.manager.LocationRequester
import app.util.AppConstants
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.storage.toUserLocation
import kotlinx.coroutines.flow.filterNotNull
import app.logging.Logger
import state.TopupBankState

class TopupBankViewModel(
    private val locationRequester: LocationRequester,
    private val paymentRepo: PaymentRepo,
    private val pendingTopupPubsub: PendingTopupPubsub
) : BaseViewModel() {

    /**
     * Reassigned on every paymentMethodsFlow emission. Because it is lateinit, reading it before
     * the first emission throws.
     */
    lateinit var wallet: PaymentMethod
    /**
     * Holds wallet headroom, computed as limit minus balance. For example, a limit of 500 and a
     * balance of 480 give 20. The check functions below throw until the first emission sets it.
     */
    lateinit var minAllowedTopupAmount: BigDecimal

    private val maxTopupAmount: BigDecimal = AppConstants.maxAmount

    /**
     * On each wallet emission, only the custom entry's maxAllowedAmount is replaced with the
     * headroom. The preset entries keep their values and order.
     */
    private val _topupPresets = MutableStateFlow(
        listOf(
            TopupAmount.PresetAmount(10.toBigDecimal()),
            TopupAmount.PresetAmount(15.toBigDecimal()),
            TopupAmount.PresetAmount(20.toBigDecimal()),
            TopupAmount.PresetAmount(50.toBigDecimal()),
            TopupAmount.CustomAmount(
                minAllowedAmount = maxTopupAmount,
                maxAllowedAmount = 500.toBigDecimal()
            )
        )
    )
    val topupPresets = _topupPresets.asStateFlow()

    private val _bankState = MutableStateFlow(TopupBankState())
    val bankState = _bankState.asStateFlow()

    /**
     * Seeded from the flow's current value so that topUp has a location before any update arrives.
     */
    private var userLocation: UserLocation = locationRequester.locationFlow.value

    init {
        locationRequester.startLocationUpdates()
        pendingTopupPubsub.init()

        viewModelScope.launch {
            locationRequester.requestCurrentLocation(
                onSuccess = {
                    Logger.log("Success $userLocation")
                    userLocation = it.toUserLocation()
                }
            )
            // Each later flow value overwrites the location obtained by the one-off request above.
            locationRequester.locationFlow.collectLatest {
                userLocation = it
            }
        }

        viewModelScope.launch {
            // The wallet limit is synced before payment methods are collected, so the headroom
            // derives from refreshed data.
            paymentRepo.syncSetelWalletLimit()

            paymentRepo.paymentMethodsFlow
                .distinctUntilChanged()
                .collectLatest {
                    // first throws if the list has no SETEL_WALLET entry, so every emission must
                    // contain one.
                    wallet = it.first { it.type == PaymentMethodType.SETEL_WALLET }

                    val updatedPreset = _topupPresets.value.toMutableList()
                    // If there is no custom entry, indexOfFirst gives -1. The list is then
                    // republished unchanged.
                    val customPresetIdx = updatedPreset.indexOfFirst { it is TopupAmount.CustomAmount }
                    if (customPresetIdx != -1) {
                        val customPreset = updatedPreset[customPresetIdx] as TopupAmount.CustomAmount
                        updatedPreset[customPresetIdx] = customPreset.copy(
                            maxAllowedAmount = wallet.walletLimit.subtract(wallet.balance)
                        )
                    }
                    _topupPresets.value = updatedPreset.toList()
                    minAllowedTopupAmount = wallet.walletLimit.subtract(wallet.balance)
                }
        }
    }

    /**
     * Waits until transactionId disappears from the pending list. It then fetches that
     * transaction, resyncs the balance and stores the result in bankState. distinctUntilChanged
     * skips identical repeated lists.
     */
    private fun handlePendingTopupPubsub(transactionId: String) {
        viewModelScope.launch {
            paymentRepo.pendingTopupTransaction
                .filterNotNull()
                .distinctUntilChanged()
                .collectLatest { pendingTopupTrxResponse ->
                    if (pendingTopupTrxResponse.list.none { it.id == transactionId }) {
                        launchAPI(
                            flow = paymentRepo.getPaymentTransaction(transactionId),
                            onSuccess = { paymentTrx ->
                                paymentRepo.syncSetelWalletBalance()
                                _bankState.value = bankState.value.copy(paymentTransaction = paymentTrx)
                            }
                        )
                    }
                }
        }
    }

    /**
     * Sends whichever location is latest at call time. The response becomes topUpInfo, which
     * cancelTopUp and loadPendingTopupTransactions read.
     */
    fun topUp(amount: BigDecimal) {
        launchAPI(
            flow = paymentRepo.topUp(amount, userLocation),
            onSuccess = { topUpInfoResponse ->
                _bankState.value = bankState.value.copy(topUpInfo = topUpInfoResponse)
            }
        )
    }

    fun refreshWalletBalance() {
        paymentRepo.syncSetelWalletBalance()
    }

    /**
     * The id is captured before the state is cleared, so the cancel call still receives it. The
     * state resets at once, without waiting for the call.
     */
    fun cancelTopUp() {
        bankState.value.topUpInfo?.let {
            viewModelScope.launch {
                paymentRepo.cancelTopUp(it.id)
            }
        }
        _bankState.value = bankState.value.copy(topUpInfo = null, paymentTransaction = null)
    }

    /**
     * True when the headroom is zero or negative, for example when the balance equals the limit.
     */
    fun isMinAmountInvalid(): Boolean {
        return minAllowedTopupAmount.compareTo(BigDecimal.ZERO) <= 0
    }

    /**
     * Compares the headroom with AppConstants.maxAmount.
     */
    fun isMinAmountBelowMax(): Boolean {
        return minAllowedTopupAmount < maxTopupAmount
    }

    fun exceedsWalletLimit(topupPresetAmount: TopupAmount): Boolean {
        return when (topupPresetAmount) {
            is TopupAmount.PresetAmount -> {
                // Strict comparison: a preset equal to the headroom still fits.
                minAllowedTopupAmount < topupPresetAmount.monetaryAmount
            }

            is TopupAmount.CustomAmount -> {
                // The custom entry counts as exceeding when the headroom is below its
                // minAllowedAmount.
                minAllowedTopupAmount < topupPresetAmount.minAllowedAmount
            }
        }
    }

    /**
     * Does nothing unless a top-up has started. If its id is still pending, it hands off to the
     * pending watcher. Otherwise it fetches the transaction directly, with no loading indicator in
     * either request here.
     */
    fun loadPendingTopupTransactions() {
        bankState.value.topUpInfo?.id?.let { pendingTrxId ->
            launchAPI(
                flow = paymentRepo.getPendingTopupTransactions(),
                onSuccess = { pendingTopupTrxResponse ->
                    val pendingTransactionIds = pendingTopupTrxResponse.list.map { it.id }
                    if (pendingTransactionIds.contains(pendingTrxId)) {
                        // Still pending, so keep listening for updates
                        handlePendingTopupPubsub(pendingTrxId)
                    } else {
                        // Pending transaction ID is already completed
                        // so fetching transaction details
                        launchAPI(
                            flow = paymentRepo.getPaymentTransaction(pendingTrxId),
                            onSuccess = { paymentTransaction ->
                                _bankState.value = bankState.value.copy(paymentTransaction = paymentTransaction)
                            },
                            showLoading = false
                        )
                    }
                },
                showLoading = false
            )
        }
    }

    /**
     * Stops location updates and unsubscribes the pending-topup channel before the base class
     * clears.
     */
    override fun onCleared() {
        locationRequester.stopLocationUpdates()
        pendingTopupPubsub.unsubscribe()
        super.onCleared()
    }

    /**
     * Both constants strip the same version segment from one base and append different top-up
     * processing paths.
     */
    companion object {
        val SELECT_BANK_URL: String = "https://api-prod.example/api/lite/v1/".replace(
            "lite/v1/",
            ""
        ) + "wallets/wallets/storecard/topup/process/"

        val SELECT_BANK_URL_NEW: String = "https://api-prod.example/api/lite/v1/".replace(
            "lite/v1/",
            ""
        ) + "wallets/topups/process/"
    }
}
