/*
 * Voucher redemption reply mapped by Gson: JSON _id fills transactionId and rules fills
 * voucherRules, whatever the property names.
 */
package com.dorvobex.lite.data.remote.responses

import java.util.Date
import com.dorvobex.lite.data.dataclass.VoucherRule
import com.google.gson.annotations.SerializedName

data class RedeemVoucherResponse(
    @SerializedName("_id")
    val transactionId: String,
    @SerializedName("redeemedAt")
    val redeemedAt: Date,
    @SerializedName("rules")
    val voucherRules: List<VoucherRule>
)
