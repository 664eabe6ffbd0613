/*
 * Gson input holding a card number plus an identity document's type and number, all required
 * strings.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class SwitchToLoyaltyCardInput(
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("idType")
    val idType: String,
    @SerializedName("idNumber")
    val idNumber: String
)
