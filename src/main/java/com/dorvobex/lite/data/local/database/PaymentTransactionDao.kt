/*
 * Room DAO for cached payment transactions: a paging source that reads them newest first, a bulk
 * insert and a full clear.
 */
package com.dorvobex.lite.data.local.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PaymentTransactionDao {

    /**
     * Newest first, by createdAt.
     */
    @Query("SELECT * From PaymentTransaction ORDER BY createdAt DESC")
    abstract fun getAllPagingSource(): PagingSource<Int, PaymentTransaction>

    /**
     * REPLACE overwrites a row whose key conflicts with an incoming one, so re-inserting a
     * refreshed batch updates existing transactions instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(paymentTransaction: List<PaymentTransaction>)

    @Query("DELETE FROM PaymentTransaction")
    abstract suspend fun deleteAll()
}
