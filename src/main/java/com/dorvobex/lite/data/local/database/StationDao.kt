package com.dorvobex.lite.data.local.database

import kotlinx.coroutines.flow.Flow

abstract class StationDao {

    // Inserts each station and updates it instead when the insert is rejected
    open fun upsertAll(stations: List<Station>) {
        // An empty list makes no calls at all.
        stations
            .takeIf { it.isNotEmpty() }
            ?.forEach { station ->
                insert(station).takeIf { it == -1L }?.also {
                    update(station)
                }
            }
    }

    abstract fun insert(station: Station): Long

    abstract fun insertAll(stations: List<Station>)

    abstract fun update(station: Station)

    abstract fun getAllStationsFlow(): Flow<List<Station>>

    abstract suspend fun getAllStations(): List<Station>

    abstract suspend fun getStation(stationId: String): Station?

    abstract suspend fun deleteAll()
}
