package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * A missing malaysia key falls back to a default CountryMaintenance instead of null.
 */
data class MaintenanceResponse(
        @c_2("malaysia")
        val malaysia: CountryMaintenance = CountryMaintenance()
)
