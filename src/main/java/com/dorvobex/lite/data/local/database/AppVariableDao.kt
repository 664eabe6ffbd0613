/*
 * Room access to AppVariable rows selected by variableKey. Reads come either as one-shot suspend
 * lists or as Flows that re-emit on table changes. Writes block the calling thread, and inserts
 * replace on conflict.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorvobex.lite.data.dataclass.AppVariable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
abstract class AppVariableDao {
    @Query("SELECT * FROM AppVariable")
    abstract fun readAppVariables(): Flow<List<AppVariable>?>

    @Query("SELECT * FROM AppVariable WHERE variableKey = :key")
    abstract fun readAppVariableFlow(key: String): Flow<AppVariable?>

    /**
     * Room re-emits on any write to the AppVariable table, even one touching another key.
     * distinctUntilChanged drops values equal to the previous one, so collectors see only changes
     * to this key's row.
     */
    fun readAppVariableDistinctUntilChanged(key: String): Flow<AppVariable?> = readAppVariableFlow(key).distinctUntilChanged()

    @Query("SELECT * FROM AppVariable")
    abstract suspend fun getAll(): List<AppVariable>

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(appVariable: AppVariable): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(appVariables: List<AppVariable>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(appVariable: AppVariable)

    /**
     * Removes the row whose primary key matches the given object.
     */
    @Delete
    abstract fun delete(appVariable: AppVariable)

    @Query("DELETE FROM AppVariable")
    abstract fun deleteAll()
}
