/*
 * Room access to the Account table, treated as holding one row. Both reads take the first row with
 * LIMIT 1. The two single-field updates have no WHERE clause, so they change every row.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorvobex.lite.data.dataclass.AccountState
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AccountDao {

    /**
     * Room re-emits whenever the Account table changes. It emits null while the table is empty.
     */
    @Query("SELECT * FROM Account LIMIT 1")
    abstract fun readAccountFlow(): Flow<Account?>

    @Query("SELECT * FROM Account LIMIT 1")
    abstract suspend fun readAccount(): Account?

    @Query("DELETE FROM Account")
    abstract suspend fun deleteAll()

    /**
     * REPLACE overwrites an existing row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(account: Account)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(account: Account)

    /**
     * This is not a suspend function, so the caller must keep it off the main thread. The state is
     * stored as its name through AccountTypeConverter.
     */
    @Query("UPDATE Account SET accountState = :accountState")
    abstract fun updateAccountState(accountState: AccountState)

    @Query("UPDATE Account SET isSafetyInfoAgreed = :isSafetyInfoAgreed")
    abstract fun updateSafetyInfoAgreed(isSafetyInfoAgreed: Boolean)

}
