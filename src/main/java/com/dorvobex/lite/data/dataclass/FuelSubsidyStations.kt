/*
 * Holds the subsidy station ids parsed by Gson, empty by default.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class FuelSubsidyStations(
    @SerializedName("stationIds") val stationIds: List<String> = listOf(),
)
