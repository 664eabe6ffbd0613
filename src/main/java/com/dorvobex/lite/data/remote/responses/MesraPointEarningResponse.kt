/*
 * Holds the parsed reply to a points-earning request: a reference id, a success or failure status,
 * the amount, points earned, membership details, two icon strings and the points still needed to
 * level up.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field has a default, so Gson leaves absent fields null, or 0 for the two point counts.
 */
data class MesraPointEarningResponse(
    @SerializedName("referenceId")
    val referenceId: String? = null,
    @SerializedName("status")
    val status: MesraPointEarningStatus? = null,
    @SerializedName("amount")
    val amount: BigDecimal? = null,
    @SerializedName("pointsAmount")
    val pointsAmount: Int? = 0,
    @SerializedName("membership")
    val membership: MembershipInfo? = null,
    @SerializedName("membershipIconPrimary")
    val membershipIconPrimary: String? = null,
    @SerializedName("membershipIconDetails")
    val membershipIconDetails: String? = null,
    @SerializedName("pointsForLevelUp")
    val pointsForLevelUp: Int? = 0
)
