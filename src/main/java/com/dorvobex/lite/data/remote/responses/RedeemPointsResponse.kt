/*
 * Gson-mapped points-redemption reply; every field is nullable, defaulting to null when its JSON
 * key is missing.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class RedeemPointsResponse(
    @SerializedName("referenceAmount")
    val referenceAmount: Double? = null,
    @SerializedName("status")
    val status: RedeemPointStatus? = null,
    @SerializedName("amount")
    val amount: Int? = null
)
