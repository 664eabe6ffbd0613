/*
 * Gson request body whose payment provider and metadata both default to null, so callers may omit
 * either.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class GenerateOtacRequest(
    @SerializedName("paymentProvider")
    val paymentProvider: String? = null,

    @SerializedName("paymentMetaData")
    val paymentMetaData: PaymentMetaData? = null

)
