/*
 * Models a user's charge and transaction-count usage against its limits and answers limit checks
 * before a transaction. Each check returns false when a value it needs is null, so a missing limit
 * never blocks anything.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.remote.responses.UserFuelOptions
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import com.google.gson.annotations.SerializedName

data class Accumulation(
    @SerializedName("chargeAccumulation")
    val chargeAccumulation: BigDecimal?,
    @SerializedName("numberTransactionAccumulation")
    val numberTransactionAccumulation: BigDecimal?,
    @SerializedName("chargeLimit")
    val chargeLimit: BigDecimal?,
    @SerializedName("numberTransactionLimit")
    val numberTransactionLimit: BigDecimal?,
    @SerializedName("maxTransactionAmount")
    val maxTransactionAmount: BigDecimal?,
    @SerializedName("type")
    val type: UserAccumulationType = UserAccumulationType.DAILY
) {

    /**
     * Whether amount exceeded max transaction amount or not
     */
    fun exceededMaxTransactionAmount(amount: BigDecimal = ZERO): Boolean {
        this.maxTransactionAmount?.let {
            // Strictly greater, so an amount equal to the maximum still passes.
            return amount > it
        }
        return false
    }

    /**
     * Whether amount exceeded charge limit or not
     */
    fun exceededPurchaseLimit(amount: BigDecimal = ZERO): Boolean {
        // Adds the new amount to what is already used: with 80 used and a limit of 100, an amount
        // of 20 passes and 21 exceeds.
        chargeAccumulation?.let { c ->
            this.chargeLimit?.let { cl ->
                return c + amount > cl
            }
        }
        return false
    }

    fun isInsufficientAmountForTelteVel(): Boolean {
        // True when the remaining allowance, the limit minus what is used, is below
        // MIN_AMOUNT_DEFAULT.
        chargeAccumulation?.let { c ->
            this.chargeLimit?.let { cl ->
                return cl - c < UserFuelOptions.MIN_AMOUNT_DEFAULT
            }
        }
        return false
    }

    fun isAccumulationCharge(): Boolean {
        chargeAccumulation?.let { c ->
            this.chargeLimit?.let { cl ->
                return c >= cl
            }
        }
        return false
    }

    fun isAccumulationCount(): Boolean {
        // Only DAILY accumulations can hit the count limit; other types always return false here.
        numberTransactionAccumulation?.let { c ->
            this.numberTransactionLimit?.let { cl ->
                return (c >= cl)
                        .and(this.type == UserAccumulationType.DAILY)
            }
        }
        return false
    }
}
