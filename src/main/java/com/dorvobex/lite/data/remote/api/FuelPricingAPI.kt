/*
 * Retrofit interface that reads current fuel prices. stationId defaults to null, and Retrofit
 * omits a null query parameter, so a plain call sends no station.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.remote.responses.FuelPricesResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FuelPricingAPI {
    @GET("fuel-pricing/prices/current")
    suspend fun getCurrentFuelPrices(@Query("stationId") stationId: String? = null): FuelPricesResponse
}
