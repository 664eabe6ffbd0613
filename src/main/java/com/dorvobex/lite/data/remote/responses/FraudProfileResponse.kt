/*
 * Derives from the isBlocked entries of the restrictions list whether top-up, charge or both are
 * blocked, and which string resource to show.
 */
package com.dorvobex.lite.data.remote.responses

import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.Restriction
import com.google.gson.annotations.SerializedName

data class FraudProfileResponse(
    @SerializedName("restrictions") val restrictions: List<Restriction> = emptyList()
) {

    val errorMessageRes: Int
        get() = when {
            // Checked first, so a user blocked from both gets the combined message rather than the
            // top-up one.
            isUserBlockedFromTopupAndCharge() -> {
                R.string.restriction_topup_charge_block
            }
            isUserBlockedFromTopup() -> {
                R.string.restriction_topup_block
            }
            else -> {
                // Also returned when nothing is blocked, since no branch tests for that case.
                R.string.restriction_charge_block
            }
        }

    val blockedRestrictions: List<Restriction>
        get() = restrictions.filter { it.isBlocked }

    fun isUserBlockedFromCharge(): Boolean = blockedRestrictions.any { it.isUserCharge() }

    fun isUserBlockedFromTopup(): Boolean = blockedRestrictions.any { it.isUserTopup() }

    fun isUserBlockedFromTopupAndCharge(): Boolean =
        isUserBlockedFromTopup() && isUserBlockedFromCharge()
}
