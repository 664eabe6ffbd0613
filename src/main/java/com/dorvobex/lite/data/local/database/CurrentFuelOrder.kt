/*
 * Room entity for the fuel order in progress, holding its order id, pump, amount, fuel type,
 * station and status; every field has a default, so a blank order can be built with no arguments.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.dataclass.FuelType
import com.dorvobex.lite.data.dataclass.StationStatus

/**
 * The id defaults to 0, so orders built with defaults share one key.
 */
@Entity
data class CurrentFuelOrder(
    @PrimaryKey
    val id: Int = 0,
    val orderId: String = "",
    val pumpNumber: String = "",
    val fuelAmount: FuelAmount = FuelAmount(),
    val fuelType: FuelType? = FuelType(),
    val station: Station = Station(
        "",
        "",
        "",
        0.0,
        0.0,
        0.0,
        0.0,
        emptyList(),
        StationStatus.ACTIVE,
        null,
        200,
        false,
        null,
        0.0f,
        arrayListOf(),
        emptyList()
    ),
    val orderStatus: FuelOrderStatus = FuelOrderStatus.EMPTY
)
