/*
 * Gson request body for redeeming an integer amount of points into a destination, given as an enum
 * kind plus its identifier.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class RedeemPointsRequest(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("redemptionDestination")
    val redemptionDestination: RedemptionDestinationEnum,
    @SerializedName("redemptionDestinationId")
    val redemptionDestinationId: String
)
