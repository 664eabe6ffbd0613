/*
 * Gives Room access to the PointHistory table: a newest-first paged read, single and bulk upserts
 * keyed on id, and a delete that clears the whole table.
 */
package com.dorvobex.lite.data.local.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PointHistoryDao {
    /**
     * Newest first, by createdAt.
     */
    @Query("SELECT * From PointHistory ORDER BY createdAt DESC")
    abstract fun getAllPagingSource(): PagingSource<Int, PointHistory>

    /**
     * REPLACE overwrites any stored row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(pointHistory: List<PointHistory>)

    @Query("DELETE FROM PointHistory")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(pointHistory: PointHistory)
}
