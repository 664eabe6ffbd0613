package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * Every field has a default, so an absent key yields an empty string or an empty RedirectRequest,
 * never null.
 */
data class TopUpInfoResponse(
    @c_2("id")
    val id: String = "",
    @c_2("auto_topup_redirect")
    val autoTopUpRedirectUrl: String = "",
    @c_2("paymentTransactionId")
    val paymentTransactionId: String = "",
    @c_2("redirect_request")
    val redirectRequest: RedirectRequest = RedirectRequest()
)
