/*
 * Holds the state behind a points-redemption screen: a redemption cap loaded once at creation, a
 * redemption status, and the card status and number copied from the repository's card flow.
 * redeemPoints sets the status to Processing, looks up the wallet payment method, calls the redeem
 * endpoint and turns the response or error into a final status. resetRedeemStatus puts the status
 * back to Empty.
 */
package rewards.redemption

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.PointsRedemptionStatus
import com.dorvobex.lite.data.local.database.LoyaltyCard
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.responses.RedeemPointStatus
import com.dorvobex.lite.data.remote.responses.RedeemPointsResponse
import com.dorvobex.lite.data.remote.responses.RedemptionCapResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class MesraRedemptionViewModel(
    val loyaltyRepo: LoyaltyRepo,
    val paymentRepo: PaymentRepo
) : BaseViewModel() {

    /**
     * Stays null until getRedemptionCap succeeds; on failure it remains null and the error goes
     * through emitError.
     */
    private val redemptionCapState = MutableStateFlow<RedemptionCapResponse?>(null)
    val redemptionCap: StateFlow<RedemptionCapResponse?> =
        redemptionCapState.asStateFlow()

    private val redeemStatusState =
        MutableStateFlow<PointsRedemptionStatus>(PointsRedemptionStatus.Empty)
    val redeemStatus: StateFlow<PointsRedemptionStatus> =
        redeemStatusState.asStateFlow()
    private val loyaltyStatusState = MutableStateFlow<LoyaltyCard.Status?>(null)
    val loyaltyStatus: StateFlow<LoyaltyCard.Status?> =
        loyaltyStatusState.asStateFlow()
    /**
     * Written only by the card collector in init, so it stays empty until a non-null card is
     * emitted.
     */
    var cardNumber = ""
        private set

    init {
        loadRedemptionCap()
        // Null emissions are skipped, so status and number keep their last values; collection
        // stops when viewModelScope is cancelled.
        loyaltyRepo.loyaltyCardFlow.filterNotNull().onEach { card ->
            loyaltyStatusState.value = card.status
            cardNumber = card.cardNumber
        }.launchIn(viewModelScope)
    }

    private fun loadRedemptionCap() {
        launchAPI(
            flow = loyaltyRepo.getRedemptionCap(),
            onSuccess = { redemptionCapState.value = it },
            onFailure = {
                emitLoading(false)
                emitError(it)
            }
        )
    }

    /**
     * Shared by the missing-wallet case and by every API failure except 422. It clears loading,
     * reports the error and sets a generic Error status.
     */
    private fun handleRedeemError(it: AppError) {
        emitLoading(false)
        emitError(it)
        redeemStatusState.value = PointsRedemptionStatus.Error()
    }

    /**
     * Missing amounts on success become 0 and 0.0. The Success status is set before
     * syncSetelWalletBalance runs, so observers see the result without waiting for the sync. Any
     * status other than the three listed is reported as an error whose message includes the
     * status.
     */
    private fun processRedemptionResponse(it: RedeemPointsResponse) {
        viewModelScope.launch {
            when (it.status) {
                RedeemPointStatus.SUCCESSFUL -> {
                    redeemStatusState.value =
                        PointsRedemptionStatus.Success(it.amount ?: 0, it.referenceAmount ?: 0.0)
                    paymentRepo.syncSetelWalletBalance()
                }

                RedeemPointStatus.PENDING -> {
                    redeemStatusState.value = PointsRedemptionStatus.Pending
                }

                RedeemPointStatus.FAILED -> {
                    redeemStatusState.value = PointsRedemptionStatus.Fail
                }

                else -> handleRedeemError(AppError(errorMessage = "Unknown error: ${it.status}"))
            }
        }
    }

    // True when the loyalty card has been issued, including frozen states
    fun isCardIssued(): Boolean =
        loyaltyStatusState.value == LoyaltyCard.Status.ISSUED ||
            loyaltyStatusState.value == LoyaltyCard.Status.TEMPORARILY_FROZEN ||
            loyaltyStatusState.value == LoyaltyCard.Status.FROZEN

    /**
     * If there is no SETEL_WALLET payment method, or it has no id, the redeem request is never
     * sent and the status moves from Processing to Error.
     */
    fun redeemPoints(points: Int) {
        viewModelScope.launch {
            redeemStatusState.value = PointsRedemptionStatus.Processing
            val walletId = paymentRepo.getPaymentMethodByType(PaymentMethodType.SETEL_WALLET)?.id
                ?: return@launch handleRedeemError(AppError(errorMessage = "walletId not found"))

            // Progress here comes from redeemStatus being Processing, so the shared progress
            // indicator is turned off with showLoading = false.
            this@MesraRedemptionViewModel.launchAPI(
                flow = loyaltyRepo.redeemPoints(
                    amount = points,
                    redemptionDestinationId = walletId
                ),
                onSuccess = { processRedemptionResponse(it) },
                onFailure = {
                    when (it.statusCode) {
                        // A 422 gets its own status carrying the server's message, without
                        // emitLoading(false) or emitError, unlike the other failures.
                        422 -> {
                            viewModelScope.launch {
                                redeemStatusState.value =
                                    PointsRedemptionStatus.UnprocessableError(it.errorMessage)
                            }
                        }

                        else -> handleRedeemError(it)
                    }
                },
                showLoading = false
            )
        }
    }

    /**
     * Restores the same Empty value the status has when the view model is created.
     */
    fun resetRedeemStatus() {
        redeemStatusState.value = PointsRedemptionStatus.Empty
    }

}
