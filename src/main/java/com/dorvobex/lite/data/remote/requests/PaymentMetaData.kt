/*
 * Gson request body with optional card and payment-method details; every field defaults to null.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * Three properties are sent under different JSON keys. For example, cardId is serialized as
 * cardTokenId.
 */
data class PaymentMetaData(
    @SerializedName("cardTokenId")
    val cardId: String? = null,
    @SerializedName("cardBrand")
    val cardBrand: String? = null,
    @SerializedName("cardLastFourDigits")
    val lastFourDigits: String? = null,
    @SerializedName("circleOwnerId")
    val circleOwnerId: String? = null,
    @SerializedName("paymentMethodId")
    val paymentInstrumentId: String? = null
)
