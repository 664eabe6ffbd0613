package app.util

import java.util.Locale

/**
 * A distance for display: whole metres below one kilometre, else kilometres with one decimal.
 */
fun formatDistance(meters: Float): String =
    if (meters < 1000f) {
        // toInt truncates, so 999.9 shows "999 m".
        String.format(Locale.US, "%d m", meters.toInt())
    } else {
        String.format(Locale.US, "%.1f km", meters / 1000f)
    }
