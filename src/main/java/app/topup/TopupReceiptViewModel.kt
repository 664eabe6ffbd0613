/*
 * Works out how a top-up was paid, for its receipt, and lets the receipt be emailed again. Rewards
 * top-ups are resolved from the transaction itself. Other top-ups map the first entry of the
 * fetched payment timeline to a TopupMethod, which is published on a state flow. Each load also
 * syncs account settings, and a successful resend emits the returned email on a shared flow.
 */
package app.topup

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.dataclass.TopupMethod
import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.responses.PaymentTimelineResponse.PaymentSubMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TopupReceiptViewModel(
    private val paymentRepo: PaymentRepo,
    private val accountRepo: AccountRepo
) : BaseViewModel() {

    /**
     * Starts as UNKNOWN so observers have a value before loading finishes.
     */
    private val topupMethodState = MutableStateFlow<TopupMethod>(TopupMethod.UNKNOWN)
    val topupMethodFlow = topupMethodState.asStateFlow()

    val accountFlow = accountRepo.currentAccountFlow

    /**
     * With no replay, an email emitted while nobody collects is dropped.
     */
    private val resendChannel = MutableSharedFlow<String>()
    val resendFlow = resendChannel.asSharedFlow()

    fun loadTopupMethod(paymentTransaction: PaymentTransaction) {
        // Rewards top-ups skip the network; only voucher ones get a specific method, carrying the
        // expiry date.
        if (paymentTransaction.isRewardsTopup()) {
            val method = if (paymentTransaction.isTopupViaVoucher()) {
                TopupMethod.VOUCHER(paymentTransaction.expiryDate)
            } else {
                TopupMethod.UNKNOWN
            }
            topupMethodState.value = method

        } else {
            // Failure resets the method to UNKNOWN, and sub-methods not listed below map to
            // OTHERS.
            launchAPI(paymentRepo.getPaymentTransactionTimeline(paymentTransaction.id),
                onSuccess = { paymentTimelineResponse ->
                    paymentTimelineResponse.firstOrNull()?.let { timelineResponse ->
                        topupMethodState.value = when (timelineResponse.paymentSubMethod) {
                            PaymentSubMethod.ONLINE_BANKING -> TopupMethod.ONLINE_BANKING
                            // Card methods carry the last four digits from the entry's payment
                            // method data.
                            PaymentSubMethod.CARD_VISA -> TopupMethod.VISA_CARD(timelineResponse.paymentMethodData.lastFourDigits)
                            PaymentSubMethod.CARD_MASTERCARD -> TopupMethod.MASTER_CARD(timelineResponse.paymentMethodData.lastFourDigits)
                            PaymentSubMethod.CARD_AMEX -> TopupMethod.AMEX(timelineResponse.paymentMethodData.lastFourDigits)
                            PaymentSubMethod.WALLET_BOOST -> TopupMethod.BOOST
                            PaymentSubMethod.WALLET_TNG -> TopupMethod.TNG
                            PaymentSubMethod.SMARTPAY -> TopupMethod.SMARTPAY
                            PaymentSubMethod.WALLET_GRAB -> TopupMethod.GRAB_PAY
                            PaymentSubMethod.WALLET_SHOPEE -> TopupMethod.SHOPEE_PAY
                            else -> TopupMethod.OTHERS
                        }
                    }
                },
                onFailure = {
                    topupMethodState.value = TopupMethod.UNKNOWN
                }
            )
        }
        // Runs on both branches, without waiting for the timeline request.
        viewModelScope.launch {
            accountRepo.syncAccountSettings()
        }
    }

    fun resendTopUpReceipt(transactionId: String) {
        // Only success is handled; the returned email is passed to resendFlow collectors.
        launchAPI(paymentRepo.resendTopUpReceipt(transactionId), onSuccess = {
            viewModelScope.launch { resendChannel.emit(it.email) }
        })
    }
}
