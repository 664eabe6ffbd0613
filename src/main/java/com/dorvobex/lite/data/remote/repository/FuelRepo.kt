/*
 * Connects the fuel ordering screens to the remote fuel, receipt, subsidy and pricing APIs and to
 * the locally stored current fuel order. Most calls wrap one API request in a cold flow that emits
 * a single Success or a Failure mapped by toAppError, and runs only when collected. createOrder
 * and retryOrder also drive the stored order's status: they write an in-progress status, read the
 * stored row, call the API and then write the outcome through updateCurrentOrder. Both expect a
 * current order row to exist, so a row must be written before either is collected and after
 * startNewOrder clears it.
 */
package com.dorvobex.lite.data.remote.repository

import androidx.room.withTransaction
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.ERROR
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.ERROR_FROM_SERVER
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.INVALID_PIN
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.ORDER_PLACED
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.PLACING_ORDER
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.PUMP_NOT_AVAILABLE
import com.dorvobex.lite.data.dataclass.FuelOrderStatus.RETRYING
import com.dorvobex.lite.data.dataclass.FuelType
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.CurrentFuelOrder
import com.dorvobex.lite.data.local.database.PaymentMethod
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.remote.api.FuelAPI
import com.dorvobex.lite.data.remote.api.FuelPricingAPI
import com.dorvobex.lite.data.remote.api.FuelSubsidyAPI
import com.dorvobex.lite.data.remote.api.ReceiptAPI
import com.dorvobex.lite.data.remote.requests.CreateOrderRequest
import com.dorvobex.lite.data.remote.responses.FuelOrderResponse
import com.dorvobex.lite.data.remote.responses.FuelPricesResponse
import com.dorvobex.lite.data.remote.responses.ResendReceiptResponse
import com.dorvobex.lite.data.remote.responses.SubsidyBreakdownResponse
import com.dorvobex.lite.data.remote.responses.UserFuelOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import app.util.toAppError
import java.math.BigDecimal

/**
 * Holds no state of its own; the current order lives in the Room database and the last chosen fuel
 * type in shared preferences.
 */
class FuelRepo(
    private val appDatabase: AppDatabase,
    private val fuelAPI: FuelAPI,
    private val receiptAPI: ReceiptAPI,
    private val fuelSubsidyAPI: FuelSubsidyAPI,
    private val fuelPricingAPI: FuelPricingAPI,
    private val sharedPreferenceManager: SharedPreferenceManager
) {

    /**
     * createOrder's catch block compares the first five values with appError.errorCode and the
     * last with appError.code.
     */
    companion object {
        const val ERROR_CODE_API_PASSCODE_REACH_LIMIT = "5000005"
        const val ERROR_CODE_API_PASSCODE_NOT_FOUND = "5000003"
        const val ERROR_CODE_API_PASSCODE_INVALID = "5000004"
        const val ERROR_CODE_INVALID_PIN = "0203001"
        const val ERROR_CODE_PUMP_NOT_AVAILABLE = "0215004"
        const val ERROR_STRING_INVALID_PIN = "INVALID_PIN"
    }

    /**
     * Any argument may be null except purchaseType, and all are passed to the subsidy API
     * unchanged.
     */
    fun getSubsidyBreakdown(
        purchaseType: String,
        monetaryAmount: BigDecimal?,
        typeOfFuel: FuelType.TypeEnum?,
        walletBalance: BigDecimal? = null,
    ): Flow<Resource<SubsidyBreakdownResponse>> = flow {
        // A thrown exception becomes a Failure, so collectors always get exactly one emission.
        try {
            emit(
                Resource.Success(
                    fuelSubsidyAPI.getSubsidyBreakdown(
                        purchaseType,
                        monetaryAmount,
                        typeOfFuel,
                        walletBalance,
                    )
                )
            )
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    /**
     * Success(Unit) is emitted only if the API call returns without throwing; the stored current
     * order is not touched.
     */
    fun cancelOrder(orderId: String): Flow<Resource<Unit>> = flow {
        try {
            fuelAPI.cancelOrder(orderId = orderId)
            emit(Resource.Success(Unit))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    /**
     * Collecting this flow first marks the stored order as PLACING_ORDER, places it, then leaves
     * the stored status at ORDER_PLACED, ERROR_FROM_SERVER, INVALID_PIN, PUMP_NOT_AVAILABLE or
     * ERROR.
     */
    fun createOrder(
        pin: String,
        idempotencyKey: String,
        paymentMethod: PaymentMethod
    ): Flow<Resource<FuelOrderResponse>> = flow {
        // The status is written before the row is read, so anyone observing
        // getCurrentFuelOrderFlow sees the order as in progress.
        updateCurrentOrder(fuelOrderStatus = PLACING_ORDER)
        // This read is outside the try, so a missing row throws to the collector without a Failure
        // being emitted.
        val order = appDatabase.currentFuelOrderDao().readCurrentFuelOrder()!!

        // get the user purchase amount in total, zero when there is no subsidy breakdown
        val userPurchaseAmountInTotal =
            order.fuelType?.subsidyBreakdown?.userPurchaseAmountInTotal ?: BigDecimal.ZERO

        // get the user purchase amount
        val userPurchaseAmount = order.fuelType?.subsidyBreakdown?.userPurchaseAmount
                                 ?: BigDecimal.ZERO

        // Any exception in the block below, including one from the shared preference write, takes
        // the error branch and overwrites the order status.
        var placedOrder: FuelOrderResponse? = null
        // Success is emitted after this block rather than inside it, so an exception thrown by the
        // collector is not caught here and cannot overwrite ORDER_PLACED with an error status.
        try {
            // For example, with a subsidy breakdown whose total is 30 the request has isSubsidy
            // true and subsidyTotalAmount 30; with no breakdown both totals are zero and isSubsidy
            // is false. paymentMethodId is sent only for shared payment methods.
            val createOrderRequest = CreateOrderRequest(
                // true if the fuel order amount is full tank
                isFullTank = order.fuelAmount.isFullTank,
                // amount
                monetaryAmount = order.fuelAmount.amount,
                // get the payment provider name of the payment type
                paymentProvider = paymentMethod.type.paymentProviderName,
                pin = pin,
                // pump number
                pumpId = order.pumpNumber,
                // always amount
                purchaseType = "amount",
                // station id
                stationId = order.station.id,
                // if it is setel share, the id of the payment method
                paymentMethodId = if (paymentMethod.isSetelShare) paymentMethod.id else null,
                isCircle = paymentMethod.isSetelShare,
                // get the fuel type api key
                fuelType = order.fuelType?.apiKey,
                // split payment when there is a subsidised purchase amount
                isSubsidy = userPurchaseAmountInTotal > BigDecimal.ZERO,

                subsidyTotalAmount = userPurchaseAmountInTotal,


                totalAmountWithoutSubsidy = userPurchaseAmount,

            ).also { createOrderRequest ->

                // we save the fuel type in the shared preference
                order.fuelType?.apiKey?.let { apiKey ->
                    sharedPreferenceManager.putString(
                        "KEY_SELECTED_FUEL_TYPE",
                        apiKey
                    )
                }

                // create order with the idempotency key and the request
                fuelAPI.createOrder(
                    idempotencyKey,
                    createOrderRequest
                ).also { fuelOrderResponse ->

                    // we set the create order request string without the pin
                    fuelOrderResponse.createOrderRequestString = createOrderRequest.copy(
                        pin = null
                    ).toString()

                    // we set the create order response string
                    fuelOrderResponse.createOrderResponseString = fuelOrderResponse.toString()

                    // we set the fuel order status to order placed
                    updateCurrentOrder(
                        orderId = fuelOrderResponse.orderId,
                        fuelOrderStatus = ORDER_PLACED
                    )

                    // keep the response, success is emitted after the try
                    placedOrder = fuelOrderResponse
                }

            }
        } catch (error: Exception) {
            // map the error to appError
            val appError = error.toAppError()

            // check if the error is pass code related
            if (
                appError.errorCode == ERROR_CODE_API_PASSCODE_NOT_FOUND
                ||
                appError.errorCode == ERROR_CODE_API_PASSCODE_REACH_LIMIT
            ) {
                // keep the error message from the server
                updateCurrentOrder(
                    fuelOrderStatus = ERROR_FROM_SERVER(appError.errorMessage)
                )
            } else if (appError.errorCode == ERROR_CODE_INVALID_PIN
                || appError.code == ERROR_STRING_INVALID_PIN
                || appError.errorCode == ERROR_CODE_API_PASSCODE_INVALID
            ) {
                // Reached when any of the three invalid-PIN checks matches. The passcode-not-found
                // and limit codes are checked first, so they keep the server message instead.
                updateCurrentOrder(
                    fuelOrderStatus = INVALID_PIN
                )
            } else {
                // set to pump not available
                if (appError.errorCode == ERROR_CODE_PUMP_NOT_AVAILABLE) {
                    // Any other error code, or none, falls through to the generic ERROR status
                    // below.
                    updateCurrentOrder(
                        fuelOrderStatus = PUMP_NOT_AVAILABLE
                    )
                } else {
                    // set to error
                    updateCurrentOrder(
                        fuelOrderStatus = ERROR
                    )
                }
            }

            // emit error
            emit(Resource.Failure(appError))
        }
        // emit success
        placedOrder?.let { emit(Resource.Success(it)) }
    }

    /**
     * The response body is handed to the collector as it is; nothing here reads it.
     */
    fun downloadFuelReceiptPDF(orderId: String): Flow<Resource<ResponseBody>> = flow {
        try {
            emit(Resource.Success(fuelAPI.downloadFuelReceiptPDF(orderId)))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    /**
     * Unlike the flow methods, this throws API errors straight to the caller.
     */
    suspend fun getActiveOrderSuspend(): List<FuelOrderResponse> = fuelAPI.getActiveOrder()

    /**
     * Returns a default CurrentFuelOrder when no row is stored, so callers never get null here.
     */
    suspend fun getCurrentFuelOrder(): CurrentFuelOrder =
        appDatabase.currentFuelOrderDao().readCurrentFuelOrder() ?: CurrentFuelOrder()

    /**
     * Emits null whenever the table has no row, for example right after startNewOrder.
     */
    fun getCurrentFuelOrderFlow(): Flow<CurrentFuelOrder?> =
        appDatabase.currentFuelOrderDao().readCurrentFuelOrderFlow()

    /**
     * A null stationId is passed to the pricing API as it is.
     */
    fun getFuelPriceByStationId(stationId: String?): Flow<Resource<FuelPricesResponse>> = flow {
        try {
            emit(Resource.Success(fuelPricingAPI.getCurrentFuelPrices(stationId)))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    fun getOrder(orderId: String): Flow<Resource<FuelOrderResponse>> = flow {
        try {
            emit(Resource.Success(fuelAPI.getOrder(orderId)))
        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    /**
     * Same request as getOrder, but errors are thrown to the caller instead of being wrapped.
     */
    suspend fun getOrderSuspend(orderId: String): FuelOrderResponse = fuelAPI.getOrder(orderId)

    fun getUserFuelOptions(): Flow<Resource<UserFuelOptions>> = flow {
        try {
            // On failure the flow completes with no emission, so collectors get nothing and must
            // not wait for a Failure.
            emit(Resource.Success(fuelAPI.getUserFuelOptions()))
        } catch (e: Exception) {
            // errors are ignored, no failure is emitted
        }
    }

    fun resendReceipt(orderId: String): Flow<Resource<ResendReceiptResponse>> =
        flow {
            try {
                val result = receiptAPI.resendFuelReceipt(orderId)
                emit(Resource.Success(result))
            } catch (e: Exception) {
                emit(Resource.Failure(e.toAppError()))
            }
        }

    /**
     * Retries the stored order by its saved orderId. On success it stores the returned orderId
     * with ORDER_PLACED and emits Success. On failure it stores ERROR and emits nothing.
     */
    fun retryOrder() = flow<Resource<FuelOrderResponse>> {
        updateCurrentOrder(fuelOrderStatus = RETRYING)
        // As in createOrder, a missing row throws outside the try after RETRYING has already been
        // written.
        val currentFuelOrder = appDatabase.currentFuelOrderDao().readCurrentFuelOrder()!!
        try {
            val response =
                fuelAPI.retryPlaceOrder(
                    currentFuelOrder.orderId
                )

            // The returned orderId is written back, so later reads use the id from the retry
            // response.
            updateCurrentOrder(
                orderId = response.orderId,
                fuelOrderStatus = ORDER_PLACED
            )
            emit(Resource.Success(response))
        } catch (e: Exception) {
            // No Failure is emitted here, so collectors see the outcome only through the stored
            // status.
            updateCurrentOrder(fuelOrderStatus = ERROR)
        }
    }

    /**
     * Clears the current order so the next flow starts empty. Until a row is written again,
     * getCurrentFuelOrder returns a default and createOrder or retryOrder fail on their reads.
     */
    suspend fun startNewOrder() {
        appDatabase.withTransaction {
            appDatabase.currentFuelOrderDao()
                .apply {
                    deleteAll()
                }
        }
    }

    /**
     * Callers pass by name only the fields they change; the others default to null, and all six
     * are forwarded in order to the DAO's update.
     */
    suspend fun updateCurrentOrder(
        orderId: String? = null,
        station: Station? = null,
        pumpNumber: String? = null,
        fuelAmount: FuelAmount? = null,
        fuelType: FuelType? = null,
        fuelOrderStatus: FuelOrderStatus? = null
    ) {
        // Runs the DAO write inside a Room transaction.
        appDatabase.withTransaction {
            appDatabase.currentFuelOrderDao().apply {
                update(
                    orderId,
                    station,
                    pumpNumber,
                    fuelAmount,
                    fuelType,
                    fuelOrderStatus
                )
            }
        }
    }
}
