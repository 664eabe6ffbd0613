/*
 * Station states read by Gson from JSON strings; COMINGSOON maps the hyphenated value
 * "coming-soon".
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

enum class StationStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("inactive")
    INACTIVE,

    @SerializedName("coming-soon")
    COMINGSOON,

    @SerializedName("maintenance")
    MAINTENANCE
}
