package dranelin

/**
 * A single representation of the station list screen's current state.
 */
data class StationListScreenState(
    // Set when location permission has not been granted yet.
    val noLocationPermission: Boolean = false,
    // Set when the user's current location could not be retrieved.
    val locationError: Boolean = false
)
