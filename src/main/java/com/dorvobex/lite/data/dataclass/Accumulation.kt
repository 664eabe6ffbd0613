package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.remote.responses.UserFuelOptions
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import x9.c_2

data class Accumulation(
    @c_2("chargeAccumulation")
    val chargeAccumulation: BigDecimal?,
    @c_2("numberTransactionAccumulation")
    val numberTransactionAccumulation: BigDecimal?,
    @c_2("chargeLimit")
    val chargeLimit: BigDecimal?,
    @c_2("numberTransactionLimit")
    val numberTransactionLimit: BigDecimal?,
    @c_2("maxTransactionAmount")
    val maxTransactionAmount: BigDecimal?,
    @c_2("type")
    val type: UserAccumulationType = UserAccumulationType.DAILY
) {

    /**
     * Whether amount exceeded max transaction amount or not
     */
    fun exceededMaxTransactionAmount(amount: BigDecimal = ZERO): Boolean {
        this.maxTransactionAmount?.let {
            // Strictly greater, so an amount equal to the maximum is allowed.
            return amount > it
        }
        // With no maximum set, no amount counts as exceeding it.
        return false
    }

    /**
     * Whether amount exceeded charge limit or not
     */
    fun exceededPurchaseLimit(amount: BigDecimal = ZERO): Boolean {
        // Projected total must stay within the limit: accumulated 90, limit 100, amount 10 gives
        // false; amount 11 gives true.
        chargeAccumulation?.let { c ->
            this.chargeLimit?.let { cl ->
                return c + amount > cl
            }
        }
        return false
    }

    /**
     * True when the remaining allowance is below the minimum fuel amount, e.g. limit 100,
     * accumulated 95, and that minimum above 5.
     */
    fun isInsufficientAmountForTelteVel(): Boolean {
        chargeAccumulation?.let { c ->
            this.chargeLimit?.let { cl ->
                return cl - c < UserFuelOptions.MIN_AMOUNT_DEFAULT
            }
        }
        return false
    }

    /**
     * Reaching the limit exactly already counts.
     */
    fun isAccumulationCharge(): Boolean {
        chargeAccumulation?.let { c ->
            this.chargeLimit?.let { cl ->
                return c >= cl
            }
        }
        return false
    }

    /**
     * The count limit only applies to DAILY accumulations; other types always give false here.
     */
    fun isAccumulationCount(): Boolean {
        numberTransactionAccumulation?.let { c ->
            this.numberTransactionLimit?.let { cl ->
                return (c >= cl)
                        .and(this.type == UserAccumulationType.DAILY)
            }
        }
        return false
    }
}
