/*
 * Redemption cap reply; both fields default to null, and pointsRatio stays reassignable after
 * parsing.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class RedemptionCapResponse(
    @SerializedName("pointsCap")
    val pointsCap: Int? = null,
    @SerializedName("pointsRatio")
    var pointsRatio: PointsRatio? = null
)
