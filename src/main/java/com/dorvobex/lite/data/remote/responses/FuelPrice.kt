/*
 * Pairs a fuel type with its current price, kept as BigDecimal for exact decimal amounts.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.dataclass.FuelType
import java.math.BigDecimal

data class FuelPrice(
    @SerializedName("fuelType") val fuelType: FuelType.TypeEnum,
    @SerializedName("currentPrice") val currentPrice: BigDecimal
)
