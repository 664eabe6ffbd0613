/*
 * Converts an Android Location into a UserLocation. Altitude, bearing and speed become null when
 * the location does not report them, and the timestamp is corrected for GPS week rollover.
 */
package app.storage

import android.location.Location
import com.dorvobex.lite.data.dataclass.UserLocation

fun Location.toUserLocation(): UserLocation {
    return UserLocation(
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracy,
        isMockLocation = isFromMockProvider,
        provider = provider,
        altitude = if (hasAltitude()) altitude else null,
        bearing = if (hasBearing()) bearing else null,
        speed = if (hasSpeed()) speed else null,
        // Timestamps older than 512 weeks are shifted forward by 1024 weeks (GPS week rollover)
        lastUpdate = if (time < System.currentTimeMillis() - 309657600000) time + 619315200000 else time
    )
}
