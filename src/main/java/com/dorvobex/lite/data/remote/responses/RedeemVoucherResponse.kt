package com.dorvobex.lite.data.remote.responses

import java.util.Date
import x9.c_2

/**
 * No field has a default or allows null; the "_id" key fills transactionId.
 */
data class RedeemVoucherResponse(
    @c_2("_id")
    val transactionId: String,
    @c_2("redeemedAt")
    val redeemedAt: Date,
    @c_2("rules")
    val voucherRules: List<VoucherRule>
)
