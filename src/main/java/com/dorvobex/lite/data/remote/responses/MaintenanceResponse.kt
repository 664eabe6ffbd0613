/*
 * Holds maintenance status under the JSON key malaysia, with an empty CountryMaintenance as the
 * default.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class MaintenanceResponse(
        @SerializedName("malaysia")
        val malaysia: CountryMaintenance = CountryMaintenance()
)
