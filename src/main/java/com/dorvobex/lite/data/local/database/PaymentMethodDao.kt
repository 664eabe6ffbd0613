/*
 * Stores payment methods in Room and keeps their balance, blocked flag, daily limit and in-use
 * flag current. The open methods marked @Transaction pair a lookup with the abstract queries, so
 * the read and the writes run in one database transaction. useSetelWallet clears isUsed on all
 * rows before setting it on the row found by type. The two Flow queries let observers see these
 * changes.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import com.dorvobex.lite.data.remote.responses.GetWalletBalanceResponse
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PaymentMethodDao {

    /**
     * Upserts by id. An existing row gets only balance and isBlocked overwritten and keeps its
     * other columns, while an unknown id inserts the whole object.
     */
    @Transaction
    open suspend fun insertUpdate(paymentMethod: PaymentMethod) {
        if (getPaymentMethodById(paymentMethod.id) != null) {
            updatePaymentMethod(paymentMethod.id, paymentMethod.balance, paymentMethod.isBlocked)
        } else {
            insertPaymentMethod(paymentMethod)
        }
    }

    @Transaction
    open suspend fun updateSetelWalletBalance(wallet: GetWalletBalanceResponse) {
        // A balance for an id that is not stored yet is dropped, so this path never creates a row.
        if (getPaymentMethodById(wallet.id) == null) {
            return
        }

        updateBalance(wallet.id, wallet.balance)
    }

    @Query("UPDATE PaymentMethod SET balance = :balance WHERE id = :id")
    protected abstract suspend fun updateBalance(id: String, balance: BigDecimal)

    /**
     * IGNORE leaves a conflicting row unchanged instead of throwing or replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertPaymentMethod(paymentMethod: PaymentMethod)

    @Query(
        "UPDATE PaymentMethod SET balance = :balance, isBlocked = :isBlocked WHERE id = :id"
    )
    abstract suspend fun updatePaymentMethod(id: String, balance: BigDecimal, isBlocked: Boolean)

    @Transaction
    open suspend fun useSetelWallet(type: PaymentMethodType = PaymentMethodType.SETEL_WALLET) {
        // Clearing first matters: if no row has the type, the lookup returns null and the method
        // exits with no method in use, rather than leaving the old one marked.
        setAllPaymentMethodsUnuse()
        val paymentMethodByType = getPaymentMethodByType(type) ?: return
        setCurrentPaymentMethod(paymentMethodByType.id)
    }

    @Query(
        "UPDATE PaymentMethod SET isUsed = 0"
    )
    abstract suspend fun setAllPaymentMethodsUnuse()

    @Query(
        "UPDATE PaymentMethod SET isUsed = 1 WHERE id = :id"
    )
    abstract suspend fun setCurrentPaymentMethod(id: String)

    @Query("SELECT * FROM PaymentMethod")
    abstract fun getPaymentMethodsFlow(): Flow<List<PaymentMethod>>

    @Query("SELECT * FROM PaymentMethod WHERE isUsed = 1")
    abstract suspend fun getCurrentPaymentMethod(): PaymentMethod?

    @Query("SELECT * FROM PaymentMethod WHERE isUsed = 1")
    abstract fun getCurrentPaymentMethodFlow(): Flow<PaymentMethod?>

    @Query("SELECT * FROM PaymentMethod WHERE id = :paymentMethodId")
    abstract suspend fun getPaymentMethodById(paymentMethodId: String): PaymentMethod?

    @Query("SELECT * FROM PaymentMethod WHERE type = :type")
    abstract suspend fun getPaymentMethodByType(type: PaymentMethodType): PaymentMethod?

    @Query("UPDATE PaymentMethod SET walletDailyLimit = :limit WHERE type = :type")
    protected abstract suspend fun updateSetelWalletLimit(limit: Double, type: PaymentMethodType)

    /**
     * Fixes the type to SETEL_WALLET, so every row of that type gets the new limit.
     */
    open suspend fun updateSetelWalletLimit(limit: Double) {
        updateSetelWalletLimit(limit, PaymentMethodType.SETEL_WALLET)
    }

    @Query("DELETE FROM PaymentMethod")
    abstract suspend fun deleteAll()

    /**
     * Only rows of the given type are pruned. For example, with ids a and b stored and the list
     * [a], b is deleted and rows of other types stay.
     */
    @Query("DELETE FROM PaymentMethod WHERE type = :type AND id NOT IN (:matchingIds)")
    abstract suspend fun deleteNonMatchingWallets(
        type: PaymentMethodType,
        matchingIds: List<String>
    )
}
