package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * Both fields default to null, and pointsRatio is a var, so it can be reassigned after
 * construction.
 */
data class RedemptionCapResponse(
    @c_2("pointsCap")
    val pointsCap: Int? = null,
    @c_2("pointsRatio")
    var pointsRatio: PointsRatio? = null
)
