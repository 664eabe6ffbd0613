package app.util

import android.location.Location
import com.dorvobex.lite.data.dataclass.UserLocation

object DistanceCalculator {
    /**
     * Return distance in meters from a user location to a location
     */
    fun distanceMeters(fromLocation: UserLocation, toLocation: Location): Float =
        FloatArray(3).apply {
            Location.distanceBetween(
                fromLocation.latitude,
                fromLocation.longitude,
                toLocation.latitude,
                toLocation.longitude,
                this
            )
        }[0]
}
