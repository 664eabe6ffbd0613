/*
 * Gson-mapped outage settings: the JSON key isOutage fills isMaintenance, and any missing key
 * keeps its Kotlin default.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class StoreOrdersOutageSettings (
    @SerializedName("isOutage") val isMaintenance: Boolean = false,
    @SerializedName("labelText") val labelText: MultilingualText? = null
)
