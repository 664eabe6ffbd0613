/*
 * Reads and writes the current fuel order as a single row: both reads take only the first row,
 * either once or as a Flow, and the merging update reads that row and re-inserts it with the
 * changed fields.
 */
package com.dorvobex.lite.data.local.database

import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.dataclass.FuelType
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CurrentFuelOrderDao {

    @Query("SELECT * FROM CurrentFuelOrder LIMIT 1")
    abstract fun readCurrentFuelOrderFlow(): Flow<CurrentFuelOrder>

    @Query("SELECT * FROM CurrentFuelOrder LIMIT 1")
    abstract suspend fun readCurrentFuelOrder(): CurrentFuelOrder?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(currentFuelOrder: CurrentFuelOrder)

    @Query("DELETE FROM CurrentFuelOrder")
    abstract suspend fun deleteAll()

    /**
     * Matches rows by primary key, so if no row has this id, no row is added.
     */
    @Update
    abstract suspend fun update(currentFuelOrder: CurrentFuelOrder)

    /**
     * Overwrites the stored order (or a fresh default one) with every non-null argument and saves the result.
     */
    suspend fun update(
        orderId: String? = null,
        station: Station? = null,
        pumpNumber: String? = null,
        fuelAmount: FuelAmount? = null,
        fuelType: FuelType? = null,
        fuelOrderStatus: FuelOrderStatus? = null
    ) {
        // Null arguments keep the stored value, so no field can be cleared this way; e.g.
        // pumpNumber "3" on an empty table saves a default order with id 0 and pump "3".
        val currentOrder = readCurrentFuelOrder() ?: CurrentFuelOrder()
        // The REPLACE insert creates the row when it is missing and, because the copy keeps the
        // stored id, overwrites it otherwise.
        return insert(
            currentOrder.copy(
                station = station ?: currentOrder.station,
                orderId = orderId ?: currentOrder.orderId,
                pumpNumber = pumpNumber ?: currentOrder.pumpNumber,
                fuelAmount = fuelAmount ?: currentOrder.fuelAmount,
                fuelType = fuelType ?: currentOrder.fuelType,
                orderStatus = fuelOrderStatus ?: currentOrder.orderStatus
            )
        )
    }
}
