package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * One rule of a redeemed voucher: the credit it gave and until when that credit can be used.
 */
data class VoucherRule(
    @SerializedName("name")
    val name: String,

    @SerializedName("amount")
    val amount: BigDecimal,

    @SerializedName("expiryDate")
    val expiryDate: Date? = null
)
