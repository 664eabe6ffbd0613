/*
 * Carries a user's restriction and accumulation state and answers charge checks from it. Blocked
 * restrictions are filtered before the charge test; the accumulation queries scan from the list's
 * end and return the last match or null.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.dataclass.Accumulation
import com.dorvobex.lite.data.dataclass.Restriction
import java.math.BigDecimal

data class BlacklistStateResponse(
    @SerializedName("restrictions")
    val restrictions: List<Restriction>,

    @SerializedName("accumulations")
    val accumulations: List<Accumulation> = emptyList(),

    @SerializedName("accumulation")
    val accumulation: Accumulation
) {

    /**
     * True only if some restriction is both blocked and a user charge; an empty list gives false.
     */
    fun isUserBlockedFromCharge(): Boolean {
        return blockedRestrictions.any {
            it.isUserCharge()
        }
    }

    /**
     * Rebuilt on every access, so each call rescans all restrictions.
     */
    private val blockedRestrictions: List<Restriction>
        get() {
            val blocked: MutableList<Restriction> = ArrayList()
            for (restriction in restrictions) {
                if (restriction.isBlocked) {
                    blocked.add(restriction)
                }
            }
            return blocked
        }

    val hasAccumulationError: Accumulation?
        get() = accumulations.findLast { acc ->
            acc.isAccumulationCount() || acc.isAccumulationCharge()
        }

    /**
     * Matches the same cases as above plus an insufficient amount for TelteVel.
     */
    val hasAccumulationErrorForTelteVel: Accumulation?
        get() = accumulations.findLast { acc ->
            acc.isAccumulationCount() || acc.isAccumulationCharge() || acc.isInsufficientAmountForTelteVel()
        }

    /**
     * A count breach matches for any amount; otherwise the amount is tested against the purchase
     * limit and the maximum transaction amount.
     */
    fun exceededMaxTransactionAmount(amount: BigDecimal): Accumulation? {
        return accumulations.findLast { acc ->
            acc.isAccumulationCount()
                    || acc.exceededPurchaseLimit(amount)
                    || acc.exceededMaxTransactionAmount(amount)
        }
    }
}
