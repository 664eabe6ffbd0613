package com.dorvobex.lite.stationfinder

import app.util.DistanceCalculator
import com.dorvobex.lite.data.dataclass.UserLocation
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.manager.LocationRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Finds the station nearest to the device among the stations stored in the database, and keeps
 * [stateFlow] up to date while the device moves or the stations change.
 */
class NearestStationLocator(
    private val appDatabase: AppDatabase,
    private val locationRequester: LocationRequester,
    private val stationRepo: StationRepo
) {
    /**
     * Starts as EMPTY and is written only by track() and the job it launches; callers see it
     * read-only through stateFlow.
     */
    private val state = MutableStateFlow<StationFinderState>(StationFinderState.EMPTY)
    val stateFlow: StateFlow<StationFinderState> = state.asStateFlow()

    /**
     * Null before startTracking and after stopTracking; track() does nothing while it is null.
     */
    private var scope: CoroutineScope? = null
    private var trackingJob: Job? = null
    private var paused = false

    /**
     * Starts following the device location in [scope]; the work ends with the scope or with
     * [stopTracking].
     */
    fun startTracking(scope: CoroutineScope) {
        this.scope = scope
        paused = false
        track()
    }

    /**
     * While paused, location updates are stopped and the state keeps its last value; pausing with
     * false resumes tracking.
     */
    fun pauseTracking(paused: Boolean) {
        this.paused = paused
        if (paused) {
            trackingJob?.cancel()
            trackingJob = null
            locationRequester.stopLocationUpdates()
        } else {
            track()
        }
    }

    /**
     * Checks the location access again and searches anew, resuming a paused search.
     */
    fun refresh() {
        paused = false
        track()
    }

    /**
     * Unlike pausing, this drops the scope, so refresh and pauseTracking(false) do nothing until
     * startTracking is called again.
     */
    fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
        scope = null
        locationRequester.stopLocationUpdates()
    }

    private fun track() {
        // With no scope or while paused there is nothing to run, so refresh and resume are
        // harmless before start or after stop.
        val scope = scope ?: return
        if (paused) return
        // The previous job is cancelled first so that at most one collector writes the state.
        trackingJob?.cancel()
        // Access is checked on every run, so a refresh after access is granted starts tracking.
        // Without access, no location updates are started.
        if (!locationRequester.hasLocationAccess()) {
            state.value = StationFinderState.NO_LOCATION_ACCESS
            return
        }
        // LOADING is shown until a valid fix and the stations have both arrived.
        state.value = StationFinderState.LOADING
        locationRequester.startLocationUpdates()
        trackingJob = scope.launch {
            val stationDao = appDatabase.stationDao()
            // With no stations stored yet they are synced first; a failed sync is a station error.
            if (stationDao.getAllStations().isEmpty() && !stationRepo.syncStations()) {
                state.value = StationFinderState.Error(stationError = true)
                return@launch
            }
            // The zero location stands for "no fix yet", so the state stays LOADING until a real
            // fix arrives.
            combine(
                locationRequester.locationFlow.filter { it.hasValidLocation },
                stationDao.getAllStationsFlow()
            ) { location, stations ->
                nearestState(location, stations)
            }.collect {
                state.value = it
            }
        }
    }

    /**
     * The nearest active station within [NEARBY_RADIUS_METERS], measured to its geofence centre,
     * or NO_STATIONS_NEARBY when there is none.
     */
    private fun nearestState(location: UserLocation, stations: List<Station>): StationFinderState {
        // Only active stations count. onEach writes distanceAway onto the Station objects
        // themselves. A station exactly 30000 m away is left out because the test is strict. On a
        // tie, the first in list order wins.
        val nearest = stations
            .filter { it.isActive }
            .onEach { it.distanceAway = DistanceCalculator.distanceMeters(location, it.geofenceLocation) }
            .filter { it.distanceAway < NEARBY_RADIUS_METERS }
            .minByOrNull { it.distanceAway }
        return if (nearest != null) {
            StationFinderState.StationFound(nearest)
        } else {
            StationFinderState.NO_STATIONS_NEARBY
        }
    }

    companion object {
        /**
         * The same 30 km radius as the nearby station list.
         */
        const val NEARBY_RADIUS_METERS = 30000f
    }
}
