/*
 * Gson model of a country's maintenance state: feature, service and vendor sections, whole-system
 * and Android flags, and future periods.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and Gson keeps
 * these defaults for keys the JSON leaves out.
 */
data class CountryMaintenance(
    @SerializedName("features") val features: FeaturesMaintenance = FeaturesMaintenance(),
    @SerializedName("services") val services: ServicesMaintenance = ServicesMaintenance(),
    @SerializedName("vendors") val vendors: VendorsMaintenance = VendorsMaintenance(),
    @SerializedName("entireSystem") val isEntireSystem: Boolean = false,
    @SerializedName("android") val isAndroid: Boolean = false,
    @SerializedName("futureMaintenancePeriods") val futureMaintenancePeriods: List<FutureMaintenancePeriod> = emptyList(),
)
