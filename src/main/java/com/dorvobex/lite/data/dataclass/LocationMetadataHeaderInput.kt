package com.dorvobex.lite.data.dataclass

import x9.c_2

/**
 * Every field is nullable with a null default, so an instance may carry any subset of location
 * readings.
 */
data class LocationMetadataHeaderInput(
    @field:c_2("latitude")
    val latitude: Double?= null,
    @field:c_2("longitude")
    val longitude: Double? = null,
    @field:c_2("provider")
    val provider: String? = null,
    @field:c_2("altitude")
    val altitude: Double? = null,
    @field:c_2("direction")
    val direction: Float? = null,
    @field:c_2("speed")
    val speed: Float? = null,
    @field:c_2("accuracy")
    val accuracy: Float? = null
)
