package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

/**
 * The notice shown when a station's shop can't take payments, keyed in JSON by store status
 * value; the station name follows the text.
 */
data class PayInStoreOutageMessage(
    @SerializedName("inactive")
    val inactive: MultilingualText? = null,

    @SerializedName("coming-soon")
    val comingSoon: MultilingualText? = null,

    @SerializedName("maintenance")
    val maintenance: MultilingualText? = null
) {

    /**
     * The text for [storeStatus] in [language]; null for an active or unknown store status, or
     * when that language has no text.
     */
    fun getMessage(storeStatus: StoreStatus?, language: Language): String? {
        // The status may be null, which is handled as its own branch. There is no else, so a new
        // StoreStatus value must be placed here before this compiles.
        return when (storeStatus) {
            StoreStatus.INACTIVE -> inactive?.getText(language)
            StoreStatus.COMINGSOON -> comingSoon?.getText(language)
            StoreStatus.MAINTENANCE -> maintenance?.getText(language)
            // An active store has no outage notice, and neither does an unknown one.
            StoreStatus.ACTIVE, null -> null
        }
    }
}
