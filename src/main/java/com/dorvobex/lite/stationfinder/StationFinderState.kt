/*
 * Lists the states a station lookup can be in, one subclass each; only StationFound carries data.
 */
package com.dorvobex.lite.stationfinder

import com.dorvobex.lite.data.local.database.Station

sealed class StationFinderState {
    class StationFound(val station: Station) : StationFinderState()
    data object NO_LOCATION_ACCESS : StationFinderState()
    data object NO_STATIONS_NEARBY : StationFinderState()
    data object EMPTY : StationFinderState()
    data object LOADING : StationFinderState()
    /**
     * Both flags default to false, so a bare Error() names neither cause.
     */
    class Error(
        val locationError: Boolean = false,
        val stationError: Boolean = false
    ) : StationFinderState()
}
