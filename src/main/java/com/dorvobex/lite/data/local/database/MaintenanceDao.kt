/*
 * Stores, clears and observes MaintenanceState rows. The Flow re-emits whenever the table changes
 * and gives null while the table is empty.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class MaintenanceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(maintenanceState: MaintenanceState)

    @Query("DELETE FROM MaintenanceState")
    abstract suspend fun deleteAll()

    @Query("SELECT * FROM MaintenanceState")
    abstract fun readMaintenanceFlow(): Flow<MaintenanceState?>
}
