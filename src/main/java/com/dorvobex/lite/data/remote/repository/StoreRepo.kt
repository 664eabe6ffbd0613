/*
 * Fetches a store order through StoreApi and holds the latest order state in a shared state flow
 * that callers observe. readStoreOrder returns a flow that emits a single Success or Failure; the
 * caller passes a response to updateStoreOrderResponse, which sends analytics events and then
 * publishes the mapped state. resetStoreOrderState sets the state back to Empty.
 */
package com.dorvobex.lite.data.remote.repository

import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.StoreEvent
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.dataclass.StoreOrderState
import com.dorvobex.lite.data.dataclass.toStoreOrderState
import com.dorvobex.lite.data.remote.api.StoreApi
import com.dorvobex.lite.data.remote.responses.StoreOrderResponse
import com.dorvobex.lite.data.remote.responses.StoreOrderStateEnum
import payment.flow.PaymentConstant
import app.util.toAppError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

class StoreRepo(
    private val storeAPI: StoreApi,
    private val analyticsManager: AnalyticsManager
) {

    /**
     * Holds null until the first update or reset; after a reset it holds Empty, not null.
     */
    private val _storeOrderState = MutableStateFlow<StoreOrderState?>(null)

    val storeOrderState: StateFlow<StoreOrderState?> = _storeOrderState.asStateFlow()

    fun readStoreOrder(orderId: String): Flow<Resource<StoreOrderResponse>> {
        // The flow is cold, so the API call runs again on each collection, and an exception
        // becomes a Failure item rather than reaching the collector.
        return flow {
            try {
                emit(Resource.Success(storeAPI.readStoreOrder(orderId)))
            } catch (e: Exception) {
                emit(Resource.Failure(e.toAppError()))
            }
        }
    }

    fun resetStoreOrderState() {
        _storeOrderState.value = StoreOrderState.Empty
    }

    fun updateStoreOrderResponse(storeOrderResponse: StoreOrderResponse) {
        // This status event is sent for every response, even when storeOrderState is null.
        analyticsManager.trackEvent(
            StoreEvent.OrderStatus(
                storeOrderResponse.storeOrderStatus?.value,
                storeOrderResponse.retailerId
            )
        )
        storeOrderResponse.storeOrderState?.let {
            when(it) {
                // These three states count as success, so ISSUE_LOYALTY_POINTS_ERROR still reports
                // STATE_SUCCESS.
                StoreOrderStateEnum.CHARGE_SUCCESS, StoreOrderStateEnum.ISSUE_LOYALTY_POINTS_ERROR, StoreOrderStateEnum.ISSUE_LOYALTY_POINTS_SUCCESS -> {
                    analyticsManager.trackEvent(
                        StoreEvent.OrderCompleted(
                            PaymentConstant.STATE_SUCCESS,
                            it,
                            stationID = storeOrderResponse.retailerId
                        )
                    )

                }
                else -> {
                    // Any other state reports failure and carries the charge error message, which
                    // may be null.
                    analyticsManager.trackEvent(
                        StoreEvent.OrderCompleted(
                            PaymentConstant.STATE_FAILURE,
                            it,
                            storeOrderResponse.storeOrderStates?.charge?.errorMessage,
                            stationID = storeOrderResponse.retailerId
                        )
                    )
                }
            }
        }
        // Runs after the events and even when storeOrderState is null, in which case no
        // OrderCompleted event was sent.
        _storeOrderState.value = storeOrderResponse.toStoreOrderState()
    }
}
