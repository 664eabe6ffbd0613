/*
 * Writes, clears and reads the LoyaltyCard table, either by suspend call or as a Flow that
 * re-emits when the table changes.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class LoyaltyCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(loyaltyCard: LoyaltyCard)

    @Query("DELETE FROM LoyaltyCard")
    abstract suspend fun deleteAll()

    /**
     * The query has no filter, so Room yields the first row, or null if the table is empty.
     */
    @Query("SELECT * FROM LoyaltyCard")
    abstract suspend fun readLoyaltyCard(): LoyaltyCard?

    @Query("SELECT * FROM LoyaltyCard")
    abstract fun readLoyaltyCardFlow(): Flow<LoyaltyCard?>
}
