/*
 * Retrofit interface for a fuel subsidy breakdown. purchaseType is required, while amount, fuel
 * type and wallet balance are nullable, and Retrofit leaves any null query parameter out of the
 * URL. Non-null values are sent in their toString form unless a string converter is registered.
 */
package com.dorvobex.lite.data.remote.api

import com.dorvobex.lite.data.dataclass.FuelType
import com.dorvobex.lite.data.remote.responses.SubsidyBreakdownResponse
import java.math.BigDecimal
import retrofit2.http.GET
import retrofit2.http.Query

interface FuelSubsidyAPI {
    @GET("fuel-subsidy/breakdown")
    suspend fun getSubsidyBreakdown(
        @Query("purchaseType") purchaseType: String,
        @Query("monetaryAmount") monetaryAmount: BigDecimal?,
        @Query("typeOfFuel") typeOfFuel: FuelType.TypeEnum?,
        @Query("walletBalance") walletBalance: BigDecimal?,
    ): SubsidyBreakdownResponse
}
