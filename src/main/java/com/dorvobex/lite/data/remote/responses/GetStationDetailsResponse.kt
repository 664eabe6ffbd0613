/*
 * Models the station details payload that Gson fills from JSON by the SerializedName keys:
 * identity, address and coordinates, opening hours, status, geofence radius, a 24-hour flag and
 * the station's pumps.
 */
package com.dorvobex.lite.data.remote.responses

import com.dorvobex.lite.data.dataclass.Pump
import com.dorvobex.lite.data.dataclass.StationOperatingHours
import com.dorvobex.lite.data.dataclass.StationStatus

import com.google.gson.annotations.SerializedName

/**
 * Property names may change freely, but each SerializedName key must match the API field exactly.
 */
data class GetStationDetailsResponse (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("operatingHours")
    val operatingHours: List<StationOperatingHours>,
    @SerializedName("status")
    val status: StationStatus,
    @SerializedName("geofenceRadius")
    val geofenceRadius: Int,
    @SerializedName("isOperating24Hours")
    val isOperating24Hours: Boolean,
    @SerializedName("pumps")
    val pumps: ArrayList<Pump>
)
