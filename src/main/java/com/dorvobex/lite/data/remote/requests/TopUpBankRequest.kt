package com.dorvobex.lite.data.remote.requests

import java.math.BigDecimal

/**
 * Amount is BigDecimal so decimal money keeps exact value; carries no SerializedName, so wire keys
 * follow property names.
 */
data class TopUpBankRequest(
    val amount: BigDecimal,
    val latitude: Double,
    val longitude: Double
)
