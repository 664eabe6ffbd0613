/*
 * Room data-access object for the Station table: it inserts stations either with
 * ignore-then-update or with replace, reads every station once or as a Flow that emits again when
 * the table changes, looks one up by id, and clears the table.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
abstract class StationDao {

    // Inserts each station and updates it instead when the insert is rejected
    open fun upsertAll(stations: List<Station>) {
        // An empty list does nothing; an IGNORE insert returns -1 when the id already exists, and
        // only then is the existing row updated in place.
        stations
            .takeIf { it.isNotEmpty() }
            ?.forEach { station ->
                insert(station).takeIf { it == -1L }?.also {
                    update(station)
                }
            }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(station: Station): Long

    /**
     * REPLACE removes the conflicting row and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(stations: List<Station>)

    @Update
    abstract fun update(station: Station)

    @Query("SELECT * FROM Station")
    abstract fun getAllStationsFlow(): Flow<List<Station>>

    @Query("SELECT * FROM Station")
    abstract suspend fun getAllStations(): List<Station>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Station WHERE id = :stationId")
    abstract suspend fun getStation(stationId: String): Station?

    @Query("DELETE FROM Station")
    abstract suspend fun deleteAll()
}
