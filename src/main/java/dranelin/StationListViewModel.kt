/*
 * Keeps a list of active stations within 30 km of the user, nearest first, and serves it through a
 * paged flow. updateStationList reads every station from the DAO and sets each one's distance and
 * maintenance status. It then replaces stationList and invalidates the current paging source, so
 * the Pager builds a new source over the new list. It runs when a location arrives, on each
 * maintenance emission, and from refresh. refresh also syncs stations remotely and reports
 * permission or location failures through screenState.
 */
package dranelin

import app.list.ListItem
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.storage.toUserLocation
import app.util.DistanceCalculator
import app.util.toArrayList
import app.common.base.BaseViewModel
import com.dorvobex.lite.R
import com.dorvobex.lite.data.dataclass.AppError
import com.dorvobex.lite.data.dataclass.StationStatus
import com.dorvobex.lite.data.local.database.MaintenanceState
import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.data.remote.repository.StationRepo
import com.dorvobex.lite.manager.LocationRequester
import com.dorvobex.lite.dranelin.StationAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class StationListViewModel(
    private val stationDao: StationDao,
    private val stationRepo: StationRepo,
    private val locationRequester: LocationRequester,
    private val maintenanceRepo: MaintenanceRepo
) : BaseViewModel() {

    /**
     * Holds the source the factory built most recently; invalidating it makes the Pager call the
     * factory again, which reads the current stationList.
     */
    private var pagingSource: PagingSource<Int, ListItem>? = null
    /**
     * Starts from the requester's cached location; init asks for a fresh one only when this is the
     * zero location.
     */
    private var userLocation = locationRequester.currentLocation
    private var stationList = arrayListOf<ListItem>()

    /**
     * Each new source captures the list that stationList holds at that moment, so a later
     * reassignment does not reach an old source; cachedIn keeps loaded pages for collectors within
     * viewModelScope.
     */
    val stationPagingFlow: Flow<PagingData<ListItem>> = Pager(
        config = PagingConfig(pageSize = 10, initialLoadSize = 10),
        pagingSourceFactory = {
            StationPagingSource(stationList).also { pagingSource = it }
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Replaced by each value from maintenanceFlow before the list is rebuilt.
     */
    private var maintenanceState: MaintenanceState = maintenanceRepo.maintenanceState

    init {
        if (userLocation.isZeroLocation) {
            locationRequester.requestCurrentLocation(
                onSuccess = { location ->
                    userLocation = location.toUserLocation()
                    viewModelScope.launch {
                        // The callback is not suspending, so the rebuild runs in a new coroutine.
                        updateStationList()
                    }
                },
                onFailure = {
                    emitError(
                        AppError(errorRes = R.string.something_went_wrong)
                    )
                }
            )
        }
        viewModelScope.launch {
            maintenanceRepo.maintenanceFlow.collect {
                maintenanceState = it
                updateStationList()
            }
        }
    }

    private val screenStateFlow = MutableSharedFlow<StationListScreenState>()
    val screenState = screenStateFlow.asSharedFlow()

    private suspend fun updateStationList() {
        // 30000 meters is 30 km.
        val distanceRadius = 30000f //meters
        val activeStations = stationDao.getAllStations().filter { it.isActive }
        activeStations.forEach { station ->
            station.distanceAway =
                DistanceCalculator.distanceMeters(userLocation, station.geofenceLocation)
            // A station is switched to MAINTENANCE when it matches the current maintenance state;
            // otherwise its existing status stays as it is.
            station.status =
                if (station.isMaintenance(maintenanceState)) StationStatus.MAINTENANCE
                else station.status
        }
        // Distances 12000, 31000 and 5000 give the list 5000, 12000.
        stationList = activeStations.filter { it.distanceAway < distanceRadius }
            .sortedBy { station -> station.distanceAway }.toArrayList()
        // The end marker is only appended when at least one station remains, so an empty result
        // shows no items.
        if (stationList.isNotEmpty()) {
            stationList.add(EndOfListItem())
        }
        // Null until the Pager has first built a source, in which case nothing is invalidated.
        pagingSource?.invalidate()
    }

    fun refresh(stationAdapter: StationAdapter) {
        viewModelScope.launch {
            // Without permission, the screen is told so and neither the sync nor the rebuild
            // happens.
            if (!locationRequester.hasLocationAccess()) {
                screenStateFlow.emit(
                    StationListScreenState(
                        noLocationPermission = true,
                        locationError = false
                    )
                )
                return@launch
            }
            // The success callback replaces userLocation and rebuilds the list with it. The list
            // rebuilt below uses whatever location is set when updateStationList runs.
            locationRequester.requestCurrentLocation(
                onSuccess = { location ->
                    userLocation = location.toUserLocation()
                    viewModelScope.launch {
                        updateStationList()
                    }
                },
                onFailure = {
                    viewModelScope.launch {
                        // emit suspends, so the failure callback launches a coroutine for it.
                        screenStateFlow.emit(
                            StationListScreenState(
                                noLocationPermission = false, locationError = true
                            )
                        )
                    }
                }
            )
            //Sync Stations
            stationRepo.syncStations()
            //Refresh List
            updateStationList()
            pagingSource?.invalidate()
            // Asks the adapter to reload from the newly built paging source.
            stationAdapter.refresh()
        }
    }
}
