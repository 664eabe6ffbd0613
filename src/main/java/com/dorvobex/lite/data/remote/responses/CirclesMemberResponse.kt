/*
 * Gson model pairing a circle member's user id with their accumulated amount as a BigDecimal.
 */
package com.dorvobex.lite.data.remote.responses

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class CirclesMemberResponse(
    @SerializedName("userId") val userId: String,
    @SerializedName("accumulation") val accumulation: BigDecimal
)
