/*
 * Keeps station data from a remote API in step with a local Room table. Single-station reads go
 * straight to the API: getStationDetailsSuspend also writes the fetched station to the database in
 * a transaction, while the two flow functions only wrap the outcome as success or failure.
 * syncStations seeds an empty table from a bundled JSON asset. It then asks the server for changes
 * since a stored timestamp, saves the returned stations and records the new timestamp in shared
 * preferences.
 */
package com.dorvobex.lite.data.remote.repository

import android.content.res.AssetManager
import androidx.room.withTransaction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvobex.lite.SharedPreferenceManager
import com.dorvobex.lite.data.dataclass.Pump
import com.dorvobex.lite.data.dataclass.Resource
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.Station
import com.dorvobex.lite.data.local.database.StationDao
import com.dorvobex.lite.data.remote.api.StationAPI
import com.dorvobex.lite.data.remote.responses.SyncStationResponse
import com.dorvobex.lite.readAssetFile
import app.util.toAppError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.logging.Logger

class StationRepo(
    val appDatabase: AppDatabase,
    val stationDao: StationDao,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val stationAPI: StationAPI,
    private val assetManager: AssetManager

) {

    var nearestStation: Station? = null

    suspend fun getStation(stationId: String) = stationDao.getStation(stationId)

    suspend fun getStationDetailsSuspend(stationId: String): Station {
        val station = stationAPI.getStationDetails(stationId)
        // The fetched station is written locally before it is returned, so later database reads
        // agree with what the caller got.
        appDatabase.withTransaction {
            appDatabase.stationDao().update(station)
        }
        return station
    }

    /**
     * Fetches the full station details but emits only its pump list, and stores nothing.
     */
    fun getStationPumps(stationId: String): Flow<Resource<ArrayList<Pump>>> = flow {
        try {
            val station = stationAPI.getStationDetails(stationId)
            emit(Resource.Success(station.pumps))
        } catch (e: Exception) {
            // Any exception from the request is turned into a Failure item rather than thrown to
            // the collector.
            emit(Resource.Failure(e.toAppError()))
        }
    }

    fun readStation(stationId: String): Flow<Resource<Station>> = flow {
        try {
            val station = stationAPI.getStationDetails(stationId)
            emit(Resource.Success(station))

        } catch (e: Exception) {
            emit(Resource.Failure(e.toAppError()))
        }
    }

    /* Use file from asset if no cache found */
    suspend fun syncStations(): Boolean {
        try {
            var lastSyncedTimeStamp = sharedPreferenceManager.getString("KEY_LAST_SYNC_STATIONS_TIMESTAMP")
            // An empty table resets the stored timestamp, so an old value cannot stop the server
            // from sending stations that were never stored here.
            if (stationDao.getAllStations().isEmpty()) {
                sharedPreferenceManager.putString("KEY_LAST_SYNC_STATIONS_TIMESTAMP", "")
                lastSyncedTimeStamp = ""
                Logger.i("No stations in db")
                val content = assetManager.readAssetFile("stations.json")
                // Without the asset, the server sync below starts from the empty timestamp.
                if (content == null) {
                    Logger.i("File not found, fetching from server")
                } else {
                    Logger.i("stations.json found, importing base version from file")
                    val typeToken = object : TypeToken<SyncStationResponse>() {}.type
                    val result: SyncStationResponse = Gson().fromJson(content, typeToken)
                    Logger.i("inserting station from file")
                    // Runs on its own scope and is joined, so the server sync below waits for this
                    // insert, and an insert failure is not caught by this try block.
                    GlobalScope.launch(Dispatchers.IO) {
                        appDatabase.withTransaction {
                            stationDao.insertAll(result.stations)
                        }
                    }.join()
                    // Starting from the bundled snapshot's timestamp, the server only needs to
                    // send changes made after that snapshot.
                    lastSyncedTimeStamp = result.lastSyncedTimeStamp
                }
            }
            Logger.i("syncing stations from server")
            val result = stationAPI.syncStations(lastSyncedTimeStamp)
            Logger.i("Updating stations")
            // This launch is not joined, so the timestamp below may be saved before the insert
            // ends, and an insert failure never reaches the catch.
            GlobalScope.launch(Dispatchers.IO) {
                appDatabase.withTransaction {
                    stationDao.insertAll(result.stations)
                }
            }
            // This runs only after syncStations returns, so a failed request leaves the old
            // timestamp for the next attempt.
            sharedPreferenceManager.putString("KEY_LAST_SYNC_STATIONS_TIMESTAMP", result.lastSyncedTimeStamp)

        } catch (e: Exception) {
            Logger.e(e)
            // Failures in preferences, asset parsing or the API call all give false; they are
            // logged, not rethrown.
            return false
        }
        return true
    }

}
