package com.dorvobex.lite.data.local.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class PaymentTransactionDao {

    /**
     * The query has no ORDER BY, so SQLite decides the page order.
     */
    @Query("SELECT * FROM payment_transaction")
    abstract fun getAllPagingSource(): PagingSource<Int, PaymentTransaction>

    /**
     * REPLACE overwrites a row with the same key, so a list fetched again refreshes existing
     * entries instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(paymentTransaction: List<PaymentTransaction>)

    @Query("DELETE FROM payment_transaction")
    abstract suspend fun deleteAll()
}
