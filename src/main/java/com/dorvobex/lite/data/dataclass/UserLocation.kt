/*
 * Holds one location fix with its coordinates, accuracy and optional motion data, plus derived
 * checks and display strings. Unset coordinates default to LocationRequester.ZERO_LOCATION, which
 * isZeroLocation and hasValidLocation then detect. The age check compares lastUpdate against the
 * current clock, so both timestamps default to the time the object was created.
 */
package com.dorvobex.lite.data.dataclass

import app.util.DateUtils
import app.util.MoneyFormatter
import com.dorvobex.lite.manager.LocationRequester
import java.util.Date
import kotlin.math.min

data class UserLocation(
    val latitude: Double = LocationRequester.ZERO_LOCATION.latitude,
    val longitude: Double = LocationRequester.ZERO_LOCATION.longitude,
    val accuracy: Float = 0f,
    val isMockLocation: Boolean = false,
    val provider: String? = null,
    val altitude: Double? = -1.0,
    val bearing: Float? = -1f,
    val speed: Float? = -1f,
    val lastUpdate: Long = System.currentTimeMillis(),
    val lastUpdateLocalTimestamp: Long = System.currentTimeMillis(),
) {
    /**
     * Counts milliseconds since lastUpdate against minute times 60000. With minute 5 the limit is
     * 300000, and a fix exactly that old is not yet outdated.
     */
    fun isOutdated(minute: Int): Boolean {
        val diff = System.currentTimeMillis() - lastUpdate
        return diff > (minute * 60000L)
    }

    /**
     * An accuracy equal to minAccuracy does not count as weak.
     */
    fun isWeakAccuracy(minAccuracy: Float): Boolean {
        return accuracy > minAccuracy
    }

    // Negative accuracy maps to 0, otherwise capped at 1500
    val accuracyRadius: Double
        get() = if (accuracy < 0) 0.0 else min(1500.0, accuracy.toDouble())

    val formattedLatLng: String
        get() = "$formattedLatitude, $formattedLongitude"

    val formattedLatitude: String
        get() = MoneyFormatter.format(latitude, 6)

    val formattedLongitude: String
        get() = MoneyFormatter.format(longitude, 6)

    val hasValidLocation: Boolean
        get() = !isZeroLocation

    val lastUpdateIsoDateTimestamp: String
        get() = DateUtils.formatServerDateTime(Date(lastUpdate))

    val isZeroLocation: Boolean
        get() {
            val zeroLocation = LocationRequester.ZERO_LOCATION
            return latitude == zeroLocation.latitude && longitude == zeroLocation.longitude
        }
}
