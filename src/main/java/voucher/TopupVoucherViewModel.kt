package voucher

import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.VoucherRepo
import com.dorvobex.lite.data.remote.responses.RedeemVoucherResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Redeems a voucher code for the screens of the voucher top-up graph, which share one instance. A
 * refused code reaches the screen through the shared error stream and leaves the state as it was.
 */
class TopupVoucherViewModel(
    private val voucherRepo: VoucherRepo,
    private val paymentRepo: PaymentRepo,
) : BaseViewModel() {

    private val state = MutableStateFlow(TopupVoucherUiState())
    val uiState: StateFlow<TopupVoucherUiState> = state.asStateFlow()

    /**
     * The same flow as uiState, under another name.
     */
    fun redeemVoucherState(): StateFlow<TopupVoucherUiState> = uiState

    /**
     * The code is sent as typed, less surrounding spaces; once redeemed, the stored wallet balance
     * is read again so every screen shows the credit.
     */
    fun submitVoucherCode(voucherCode: String) {
        // Only a success changes the state: the balance sync is called first, then the redeemed
        // voucher is stored.
        launchAPI(
            flow = voucherRepo.redeemVoucher(voucherCode.trim()),
            onSuccess = { response ->
                paymentRepo.syncSetelWalletBalance()
                state.value = TopupVoucherUiState(redeemed = response)
            }
        )
    }
}

/**
 * The voucher once the server has redeemed it; null until then.
 */
data class TopupVoucherUiState(val redeemed: RedeemVoucherResponse? = null) {
    /**
     * Stays true after a later refused code, because a refusal leaves the state unchanged.
     */
    val isSuccess: Boolean get() = redeemed != null

    fun dataOrNull(): RedeemVoucherResponse? = redeemed
}
