/*
 * Gson request body carrying one required promo code string.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class SetPromoCodeRequest(
    @SerializedName("promoCode")
    val promoCode: String
)
