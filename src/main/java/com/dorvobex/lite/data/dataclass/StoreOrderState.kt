package com.dorvobex.lite.data.dataclass

import amount.AmountLimits
import java.math.BigDecimal

sealed class StoreOrderState {

    data object Empty : StoreOrderState()

    data class Success(
        val storeOrderReceipt: StoreOrderReceipt
    ) : StoreOrderState()

    data class InsufficientBalance(
        val purchaseAmount: BigDecimal,
        val topUpAmount: BigDecimal = AmountLimits.minAmount,
        val paymentMethodType: PaymentMethodType? = null
    ) : StoreOrderState()

    data class ChargeLimitRestriction(val userAccumulationStatus: UserAccumulationStatus = UserAccumulationStatus.None) :
        StoreOrderState()

    data object TemporarilyUnavailable : StoreOrderState()

    data object GeneralError : StoreOrderState()

    /**
     * Days remaining before the monthly limit resets.
     */
    data class SetelShareMonthlyLimitReached(val daysLeft: Int) : StoreOrderState()

    /**
     * Every state except Empty counts, including the error states.
     */
    fun isNotEmpty(): Boolean = this !is Empty
}
