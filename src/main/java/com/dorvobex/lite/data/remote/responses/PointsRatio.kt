/*
 * Gson model of a points-to-redemption ratio; both fields are nullable and stay null when the
 * response omits them.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class PointsRatio(
    @SerializedName("pointsAmount")
    val pointsAmount: Int? = null,
    @SerializedName("redemptionAmount")
    val redemptionAmount: Double? = null
)
