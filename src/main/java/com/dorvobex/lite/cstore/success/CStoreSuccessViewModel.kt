/*
 * Holds the success screen's state: the receipt taken from the navigation arguments and the
 * loyalty points shown for it. On creation it syncs payment methods in parallel with checking for
 * a loyalty card, then decides the points state. When the order has no earned points yet, it
 * re-reads the order after a delay and decides again, so updatePointsState, scheduleRetry and
 * fetchStoreOrder form a loop bounded by retryCount. Once points are loaded, the membership tier
 * name is added to the same state.
 */
package com.dorvobex.lite.cstore.success

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.StoreEvent
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.dataclass.StoreOrderReceipt
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.MembershipRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.StoreRepo
import com.dorvobex.lite.utils.views.LoadState
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CStoreSuccessViewModel(
    savedStateHandle: SavedStateHandle,
    private val storeRepo: StoreRepo,
    private val loyaltyRepo: LoyaltyRepo,
    private val membershipRepo: MembershipRepo,
    paymentRepo: PaymentRepo,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Counts how often points were found missing. Values 0 and 1 allow a retry, so the third miss
     * ends in ErrorState.
     */
    private var retryCount = 0
    var hasLoyaltyCard: Boolean = false

    private val mutablePointsState = MutableStateFlow<LoadState>(LoadState.LoadingState)
    val pointsState: StateFlow<LoadState> = mutablePointsState.asStateFlow()

    private val mutableReceipt =
        MutableStateFlow(CStoreSuccessFragmentArgs.fromSavedStateHandle(savedStateHandle).storeReceipt)
    val receipt: StateFlow<StoreOrderReceipt> = mutableReceipt.asStateFlow()

    init {
        viewModelScope.launch {
            paymentRepo.syncPaymentMethodsSuspend()
        }

        viewModelScope.launch {
            // This is true only when a card comes back with a non-null id. It must be set before
            // updatePointsState runs, because that method reads it.
            hasLoyaltyCard = loyaltyRepo.requireLoyaltyCard()?.id != null
            updatePointsState()
        }
    }

    private fun updatePointsState() {

        fun trackAnalytics() {
            mutableReceipt.value.orderResponse?.retailerId?.let { retailId ->
                analyticsManager.trackEvent(StoreEvent.OrderCompletedLoyaltyPointsIssued(retailId))
            }
        }

        // Points are never shown without a loyalty card, or for orders whose payment provider
        // matches the SETEL_SHARE server name.
        if (!hasLoyaltyCard || mutableReceipt.value.orderResponse?.paymentProvider == PaymentMethodType.SETEL_SHARE.serverName) {
            mutablePointsState.value = LoadState.UnavailableState
        } else {
            mutableReceipt.value.orderResponse?.loyalty?.petronas?.earnedPoints?.let {
                mutablePointsState.value = LoadState.LoadedState(it.toInt())
                trackAnalytics()

                // The tier is fetched only after points are loaded, because its callback changes
                // nothing unless the state is LoadedState.
                fetchMembershipTier()
            } ?: run {
                // Points not issued yet: re-read the order up to two times before giving up
                if (retryCount == 0 || retryCount == 1) {
                    mutablePointsState.value = LoadState.LoadingState

                    scheduleRetry()

                } else {
                    mutablePointsState.value = LoadState.ErrorState
                }

                retryCount++
            }
        }
    }

    private fun fetchMembershipTier() {
        launchAPI(
            flow = membershipRepo.getCurrentUserTier(),
            onSuccess = {
                val currentState = mutablePointsState.value
                if (currentState is LoadState.LoadedState) {
                    mutablePointsState.value =
                        currentState.copy(
                            membershipName = it.title ?: ""
                        )
                }
            },
            showLoading = false
        )
    }

    private fun fetchStoreOrder() {
        val error: (AppError) -> Unit = { appError ->
            updatePointsState()
            emitError(appError)
        }

        mutableReceipt.value.orderResponse?.orderId?.let { id->
            launchAPI(
                flow = storeRepo.readStoreOrder(id),
                onSuccess = { response->
                    mutableReceipt.value = mutableReceipt.value.copy(orderResponse = response)
                    updatePointsState()
                },
                onFailure = error,
                showLoading = false
            )
        }
    }

    private fun scheduleRetry() {
        // Each retry calls fetchStoreOrder on a new Timer's background thread after 3000 ms,
        // outside viewModelScope.
        Timer().schedule(
            object : TimerTask() {
                override fun run() {
                    fetchStoreOrder()
                }
            },
            3000
        )
    }
}
