/*
 * Models the outcome of placing a store order as a sealed set of states and maps a server order
 * response onto one of them. toStoreOrderState first branches on the response's order state:
 * success-like states yield a receipt, limit errors yield the matching restriction, and plain
 * failures yield a general error. Some branches can fail to return, such as success without an
 * order id or insufficient balance without a total. In those cases control leaves the when and the
 * result is Empty. Only in the else branch do the order status and error code decide the state.
 */
package com.dorvobex.lite.data.dataclass

import app.util.AppConstants
import app.util.DaysLeftCalculator
import com.dorvobex.lite.data.dataclass.StoreOrderState.ChargeLimitRestriction
import com.dorvobex.lite.data.dataclass.StoreOrderState.Empty
import com.dorvobex.lite.data.dataclass.StoreOrderState.GeneralError
import com.dorvobex.lite.data.dataclass.StoreOrderState.InsufficientBalance
import com.dorvobex.lite.data.dataclass.StoreOrderState.SetelShareMonthlyLimitReached
import com.dorvobex.lite.data.dataclass.StoreOrderState.Success
import com.dorvobex.lite.data.dataclass.StoreOrderState.TemporarilyUnavailable
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus.AnnuallyCharge
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus.DailyCharge
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus.DailyTransactionCount
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus.MonthlyCharge
import com.dorvobex.lite.data.dataclass.UserAccumulationStatus.SingleTransactionLimit
import com.dorvobex.lite.data.remote.responses.StoreOrderResponse
import com.dorvobex.lite.data.remote.responses.StoreOrderStateEnum
import com.dorvobex.lite.data.remote.responses.StoreOrderStatusEnum
import java.math.BigDecimal

sealed class StoreOrderState {

    data object Empty : StoreOrderState()

    data class Success(
        val storeOrderReceipt: StoreOrderReceipt
    ) : StoreOrderState()

    /**
     * Only purchaseAmount is required; topUpAmount falls back to AppConstants.minAmount and the
     * payment method type stays null.
     */
    data class InsufficientBalance(
        val purchaseAmount: BigDecimal,
        val topUpAmount: BigDecimal = AppConstants.minAmount,
        val paymentMethodType: PaymentMethodType? = null
    ) : StoreOrderState()

    data class ChargeLimitRestriction(val userAccumulationStatus: UserAccumulationStatus = UserAccumulationStatus.None) :
        StoreOrderState()

    data object TemporarilyUnavailable : StoreOrderState()

    data object GeneralError : StoreOrderState()

    /**
     * Days remaining in the current month, filled from DaysLeftCalculator by the mapper.
     */
    data class SetelShareMonthlyLimitReached(val daysLeft: Int) : StoreOrderState()

    /**
     * True for every error state too, not only Success.
     */
    fun isNotEmpty(): Boolean = this !is Empty
}

fun StoreOrderResponse.toStoreOrderState(): StoreOrderState {
    when (this.storeOrderState) {
        StoreOrderStateEnum.CHARGE_SUCCESS,
        StoreOrderStateEnum.ISSUE_LOYALTY_POINTS_SUCCESS,
        StoreOrderStateEnum.ISSUE_LOYALTY_POINTS_ERROR -> {
            // Both loyalty-point outcomes count as success. The receipt wraps this whole response,
            // so its isVoided follows this response's storeOrderStatus.
            if (orderId != null) return Success(StoreOrderReceipt(orderId, this))
        }

        StoreOrderStateEnum.MAX_CHARGE_PER_DAY_ERROR -> {
            return ChargeLimitRestriction(DailyCharge())
        }

        StoreOrderStateEnum.MAX_CHARGE_PER_MONTH_ERROR -> {
            // The provider string is compared with SETEL_SHARE's server name; a match reports days
            // left in the month instead of a monthly charge restriction.
            return if (paymentProvider == PaymentMethodType.SETEL_SHARE.serverName) {
                SetelShareMonthlyLimitReached(
                    DaysLeftCalculator.daysLeftInMonth()
                )
            } else {
                ChargeLimitRestriction(MonthlyCharge())
            }
        }

        StoreOrderStateEnum.MAX_CHARGE_PER_YEAR_ERROR -> {
            return ChargeLimitRestriction(AnnuallyCharge())
        }

        StoreOrderStateEnum.INSUFFICIENT_BALANCE_ERROR -> {
            // The total is used as the purchase amount; a null total yields Empty instead.
            if (totalAmount != null) return InsufficientBalance(totalAmount)
        }

        StoreOrderStateEnum.MAX_AMOUNT_LIMIT_ERROR -> {
            return ChargeLimitRestriction(SingleTransactionLimit())
        }

        StoreOrderStateEnum.MAX_TRANSACTION_PER_DAY_ERROR -> {
            return ChargeLimitRestriction(DailyTransactionCount)
        }

        StoreOrderStateEnum.CHARGE_ERROR,
        StoreOrderStateEnum.VOID_SUCCESS,
        StoreOrderStateEnum.HAS_BLACKLIST_ITEMS -> {
            // VOID_SUCCESS is reported as a general error here, not as a receipt.
            return GeneralError
        }

        else -> {
            // an order id together with STATION_STORE_STATUS_NOT_ACTIVE falls through to the status check
            if (storeOrderState == null && orderId.isNullOrBlank() && error?.code == "STATION_STORE_STATUS_NOT_ACTIVE" ) {
                // All three conditions must hold: no order state, a null or blank order id, and
                // that error code.
                return TemporarilyUnavailable
            } else if (storeOrderStatus == StoreOrderStatusEnum.ERROR
                || storeOrderStatus == StoreOrderStatusEnum.ERRORCHARGE
                || storeOrderStatus == StoreOrderStatusEnum.ERRORVOID
                || storeOrderStatus == StoreOrderStatusEnum.SUCCESSFULVOID
            ) {
                // Failed or voided statuses give GeneralError; any other status falls through to
                // Empty.
                return GeneralError
            }
        }
    }

    // Example: CHARGE_SUCCESS with a null orderId skips its return and lands here.
    return Empty
}
