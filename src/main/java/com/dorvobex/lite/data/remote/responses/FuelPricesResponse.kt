/*
 * Wraps the list of fuel prices held under the JSON key prices.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class FuelPricesResponse(
    @SerializedName("prices") val prices: List<FuelPrice>
)
