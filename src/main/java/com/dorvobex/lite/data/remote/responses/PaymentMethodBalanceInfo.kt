/*
 * Pairs a balance id with its amount, kept as a BigDecimal.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class PaymentMethodBalanceInfo(
    @SerializedName("id") val id: String,
    @SerializedName("balance") val balance: BigDecimal,
)
