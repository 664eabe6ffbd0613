/*
 * Gson request body for creating an order at a station pump. The first seven parameters have no
 * defaults, so callers must pass them, even the nullable paymentProvider and pin. The remaining
 * fields default to null, and Gson's default settings leave null fields out of the JSON.
 */
package com.dorvobex.lite.data.remote.requests

import java.math.BigDecimal
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("isFullTank") val isFullTank:Boolean,
    @SerializedName("monetaryAmount") val monetaryAmount:BigDecimal,
    @SerializedName("paymentProvider") val paymentProvider: String?,
    @SerializedName("pin") val pin: String?,
    @SerializedName("pumpId") val pumpId:String,
    @SerializedName("purchaseType") val purchaseType: String,
    @SerializedName("stationId") val stationId:String,
    @SerializedName("tags") val tags: ArrayList<String>? = null,
    @SerializedName("paymentMethodId") val paymentMethodId: String? = null,
    @SerializedName("isCircle") val isCircle: Boolean? = null,
    @SerializedName("fuelType") val fuelType:String?= null,
    @SerializedName("isSubsidy") val isSubsidy:Boolean?=null,
    @SerializedName("subsidyTotalAmount") val subsidyTotalAmount: BigDecimal? = null,
    @SerializedName("totalAmountWithoutSubsidy") val totalAmountWithoutSubsidy: BigDecimal? = null
)
