package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * Every field defaults to null, so callers must null-check each one.
 */
data class RedeemPointsResponse(
    @c_2("referenceAmount")
    val referenceAmount: Double? = null,
    @c_2("status")
    val status: RedeemPointStatus? = null,
    @c_2("amount")
    val amount: Int? = null
)
