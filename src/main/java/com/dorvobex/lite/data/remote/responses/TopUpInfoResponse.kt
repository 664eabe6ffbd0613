/*
 * Holds a top-up reply parsed by Gson; since every parameter has a default, Kotlin emits a
 * no-argument constructor, so missing keys keep these defaults.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class TopUpInfoResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("auto_topup_redirect")
    val autoTopUpRedirectUrl: String = "",
    @SerializedName("paymentTransactionId")
    val paymentTransactionId: String = "",
    @SerializedName("redirect_request")
    val redirectRequest: RedirectRequest = RedirectRequest()
)
