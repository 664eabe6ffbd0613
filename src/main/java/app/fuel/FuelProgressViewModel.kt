/*
 * Drives the screen that follows a fuel order from placing it to a receipt or cancellation,
 * keeping the stored current order in the repository as the shared state. placeOrder submits the
 * order and records timing; startFuelingProgress then polls, writes each pump number and status
 * back to the repository, and publishes a receipt when the status reaches COMPLETE. retryOrder and
 * cancelOrder re-enter that loop, and each status change is reported through trackProcessEvent,
 * which reads the timing fields, attempt and retryCount set elsewhere in this class.
 */
package app.fuel

import androidx.lifecycle.viewModelScope
import app.common.base.BaseViewModel
import app.common.base.launchAPI
import com.dorvobex.lite.R
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.analytics.AnalyticsManager
import com.dorvobex.lite.analytics.events.FuelEvent
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.remote.repository.FuelRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.responses.FuelReceipt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import payment.flow.PaymentConstant
import payment.flow.PaymentProperty

class FuelProgressViewModel(private val deviceId: String,
                            private val fuelRepo: FuelRepo,
                            private val paymentRepo: PaymentRepo,
                            private val fuelProgressPollingClient: FuelProgressPollingClient,
                            private val sharedPreferenceManager: SharedPreferenceManager,
                            private val analyticsManager: AnalyticsManager) : BaseViewModel() {
    /**
     * Reported as MANUAL_RETRY_COUNT; only retryOrder increments it, and resetSession leaves it
     * unchanged.
     */
    private var retryCount = 0
    private var currentPaymentMethod: PaymentMethod? = null
    val currentFuelOrderFlow = fuelRepo.getCurrentFuelOrderFlow()
    /**
     * Both start times use -1 to mean "not started", which trackProcessEvent turns into a reported
     * duration of 0.
     */
    private var sessionStartTime: Long = -1
    private var overallSessionStartTime: Long = -1
    /**
     * placeOrder starts the overall session timer only while this is 1; resetSession puts it back
     * to 1.
     */
    var attempt = 1
    /**
     * Filled by a successful placeOrder and attached only to the CONNECTING event, so they stay
     * empty if polling reports CONNECTING before an order was placed here.
     */
    var createOrderRequestString: String = ""
    var createOrderResponseString: String = ""

    private val _receipt = MutableStateFlow<FuelReceipt?>(null)
    val receipt = _receipt.asStateFlow()

    private fun recordActionTime() {
        sessionStartTime = System.currentTimeMillis()
    }

    // Device id followed by the current time in milliseconds
    private fun generateRequestId(): String {
        return deviceId + System.currentTimeMillis()
    }

    fun resetSession() {
        overallSessionStartTime = -1
        sessionStartTime = -1
        attempt = 1
    }

    /**
     * Restarts the per-action timer and, once the repository retry call succeeds, resumes polling
     * through startFuelingProgress.
     */
    fun retryOrder() {
        recordActionTime()
        retryCount += 1
        launchAPI(fuelRepo.retryOrder(), onSuccess = {
            startFuelingProgress()
        }, showLoading = false)
    }

    fun setOrderStatusToRequirePIN() {
        viewModelScope.launch {
            fuelRepo.updateCurrentOrder(fuelOrderStatus = FuelOrderStatus.REQUIRE_PIN)
        }
    }

    fun startFuelingProgress() {
        viewModelScope.launch {
            val order = fuelRepo.getCurrentFuelOrder()

            // An order already in an error status is not polled at all, so no callback or receipt
            // follows.
            if (order.orderStatus.isError) {
                return@launch
            }

            fuelProgressPollingClient.startPolling(this@FuelProgressViewModel, order) { response ->
                val status = response.fuelOrderStatus
                // The repository update runs in its own coroutine, so the analytics calls below
                // may run before the new status is stored.
                viewModelScope.launch {
                    fuelRepo.updateCurrentOrder(
                        pumpNumber = response.pumpId,
                        fuelOrderStatus = status
                    )
                    if (status == FuelOrderStatus.COMPLETE) {
                        fuelProgressPollingClient.stopPolling()

                        // The receipt is the response invoice enriched with order and station
                        // details; a null subsidy flag becomes false.
                        _receipt.value = response.invoice.copy(
                            orderId = response.orderId,
                            stationName = order.station.name,
                            loyaltyTransaction = response.loyaltyTransaction,
                            isSubsidisedOrder = response.isSubsidisedOrder ?: false,
                            fuelSubsidy = response.fuelSubsidy
                        )
                    }
                }

                if (status == FuelOrderStatus.CONNECTING) {
                    trackProcessEvent(
                        status,
                        createOrderRequestString,
                        createOrderResponseString
                    )
                } else {
                    // Statuses with an empty analytic name are not tracked.
                    if (status.analyticEventName.isNotEmpty()) {
                        trackProcessEvent(status)
                    }
                }
                // Polling stops on any error status, while the status update launched above still
                // goes through.
                if (status.isError) {
                    fuelProgressPollingClient.stopPolling()
                }
            }
        }
    }

    fun trackProcessEvent(
        orderStatus: FuelOrderStatus,
        requestBody: String? = null,
        responseBody: String? = null
    ) {
        viewModelScope.launch {
            val order = fuelRepo.getCurrentFuelOrder()
            // Elapsed times are measured from the stored start times, e.g. a start of 1000 and a
            // current time of 4500 give 3500.
            val sessionTime = if (sessionStartTime == -1L) 0L else System.currentTimeMillis() - sessionStartTime
            val overallSessionTime = if (overallSessionStartTime != -1L) System.currentTimeMillis() - overallSessionStartTime else 0L
            // When no method was set by placeOrder, the payment method attribute is an empty
            // string.
            val paymentAnalyticName = if (currentPaymentMethod != null) currentPaymentMethod?.type?.analyticEventName else ""

            val attribute = mutableMapOf<PaymentProperty, Any?>(
                PaymentProperty.STATE to orderStatus.analyticEventName,
                PaymentProperty.STATION_ID to order.station.id,
                PaymentProperty.PUMP to order.pumpNumber,
                PaymentProperty.SESSION_TIME to sessionTime,
                PaymentProperty.OVERALL_SESSION_TIME to overallSessionTime,
                PaymentProperty.ATTEMPT to attempt.toString(),
                PaymentProperty.STATION_VENDOR_TYPE to order.station.vendorType,
                PaymentProperty.PAYMENT_METHOD to paymentAnalyticName,
                PaymentProperty.MANUAL_RETRY_COUNT to retryCount
            )

            // STATUS is added only for INVALID_PIN (failure) and ORDER_PLACED (success); other
            // states carry no STATUS entry.
            if (orderStatus == FuelOrderStatus.INVALID_PIN) {
                attribute[PaymentProperty.STATUS] = PaymentConstant.STATE_FAILURE
            } else if (orderStatus == FuelOrderStatus.ORDER_PLACED) {
                attribute[PaymentProperty.STATUS] = PaymentConstant.STATE_SUCCESS
            }

            requestBody?.let {
                attribute[PaymentProperty.REQUEST] = it
            }

            responseBody?.let {
                attribute[PaymentProperty.RESPONSE] = it
            }

            Logger.instance.log("Tracking Analytics Event: $attribute")
            analyticsManager.trackEvent(
                FuelEvent.FuelProcessState(attribute.mapKeys {
                    it.key.toString()
                })
            )
        }
    }

    fun incrementFuelingCount() {
        // A read then write of the stored count, so two overlapping calls can both read the same
        // value and add only one.
        val count = sharedPreferenceManager.getInt("KEY_FUELLING_COUNT")
        sharedPreferenceManager.putInt("KEY_FUELLING_COUNT", (count + 1))
    }

    /**
     * Back navigation is allowed only when the current order's status is not in progress.
     */
    suspend fun canGoBack() = !fuelRepo.getCurrentFuelOrder().orderStatus.inProgress

    fun cancelOrder() {
        // Polling stops first so that a poll response does not write another status over
        // CANCELLING.
        fuelProgressPollingClient.stopPolling()
        viewModelScope.launch {
            val order = fuelRepo.getCurrentFuelOrder()
            fuelRepo.updateCurrentOrder(fuelOrderStatus = FuelOrderStatus.CANCELLING)

            val flow = fuelRepo.cancelOrder(order.orderId)
            // On success the order ends as CANCELLED_BY_USER; on failure an error is shown and
            // polling restarts via startFuelingProgress.
            this@FuelProgressViewModel.launchAPI(flow, onSuccess = {
                viewModelScope.launch {
                    fuelRepo.updateCurrentOrder(fuelOrderStatus = FuelOrderStatus.CANCELLED_BY_USER)
                }
            }, onFailure = {
                emitError(AppError(errorRes = R.string.order_cancellation_failed))
                startFuelingProgress()
            }, showLoading = false)
        }
    }

    fun placeOrder(pin: String) {
        // Only the first attempt of a session sets the overall start time, so later attempts count
        // from the first one.
        if (attempt == 1) {
            overallSessionStartTime = System.currentTimeMillis()
        }
        recordActionTime()
        viewModelScope.launch {
            // With no current payment method nothing is sent and no event is tracked.
            val paymentMethod = paymentRepo.currentPaymentMethod() ?: return@launch
            currentPaymentMethod = paymentMethod
            // The request id is the device id with the current time appended; success keeps the
            // raw request and response bodies for later tracking.
            this@FuelProgressViewModel.launchAPI(
                fuelRepo.createOrder(pin, generateRequestId(), paymentMethod),
                onFailure = { emitLoading(false) },
                onSuccess = { paymentOrderWithStringBody ->
                    createOrderRequestString = paymentOrderWithStringBody.createOrderRequestString
                    createOrderResponseString = paymentOrderWithStringBody.createOrderResponseString
                    trackProcessEvent(FuelOrderStatus.ORDER_PLACED)
                }
            )
        }
    }
}
