/*
 * Pump states read by Gson from lowercase JSON strings; Pump.isEnabled is true only for ACTIVE or
 * a null status.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

enum class PumpStatus {
    @SerializedName("active")
    ACTIVE,

    @SerializedName("maintenance")
    MAINTENANCE,

    @SerializedName("inactive")
    INACTIVE,

    @SerializedName("imported")
    IMPORTED
}
