/*
 * Gson turns a maintenance announcement from JSON into this class, reading the colour from
 * "announcementColour", optional translations keyed by string into a map, and the scope into the
 * nested enum.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class FutureMaintenancePeriod(
    @SerializedName("announcementText")
    val announcementText: String,
    @SerializedName("announcementColour")
    val announcementColor: String,
    @SerializedName("announcementTextLocale")
    val annoucementTextLocales: HashMap<String, String>? = null,
    @SerializedName("scope")
    val scope: MaintenanceScope
) {
    /**
     * Gson matches scope values to the exact strings on each constant, so "SystemWide" becomes
     * SYSTEMWIDE.
     */
    enum class MaintenanceScope {
        @SerializedName("SystemWide")
        SYSTEMWIDE,

        @SerializedName("Ios")
        IOS,

        @SerializedName("Android")
        ANDROID
    }
}
