/*
 * Holds a wallet's id and balance, read as BigDecimal so the amount is kept exactly instead of
 * being rounded to a binary double.
 */
package com.dorvobex.lite.data.remote.responses

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class GetWalletBalanceResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("balance")
    val balance: BigDecimal
)
