/*
 * Optional location readings that Gson serializes to JSON, with every field defaulting to null.
 * @field:SerializedName puts each key on the backing field, where Gson reads it.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class LocationMetadataHeaderInput(
    @field:SerializedName("latitude")
    val latitude: Double?= null,
    @field:SerializedName("longitude")
    val longitude: Double? = null,
    @field:SerializedName("provider")
    val provider: String? = null,
    @field:SerializedName("altitude")
    val altitude: Double? = null,
    @field:SerializedName("direction")
    val direction: Float? = null,
    @field:SerializedName("speed")
    val speed: Float? = null,
    @field:SerializedName("accuracy")
    val accuracy: Float? = null
)
