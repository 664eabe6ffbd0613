/*
 * Converts fuel order fields to and from JSON text for Room, using one shared Gson instance.
 * Amounts, fuel types and stations go through Gson directly. The status goes through
 * FuelOrderStatusDBWrapper so that a server error keeps its message. Reading a status accepts
 * either wrapper JSON or a bare status name.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dorvobex.lite.data.dataclass.FuelAmount
import com.dorvobex.lite.data.dataclass.FuelOrderStatus
import com.dorvobex.lite.data.dataclass.FuelType
import app.util.toArrayList

@ProvidedTypeConverter
class FuelOrderTypeConverter {
    val gson: Gson = GsonBuilder().create()

    @TypeConverter
    fun toFuelAmount(fuelAmountString: String): FuelAmount? = gson.fromJson(fuelAmountString, FuelAmount::class.java)

    @TypeConverter
    fun fromFuelAmount(fuelAmount: FuelAmount?): String = gson.toJson(fuelAmount)

    @TypeConverter
    fun toFuelType(fuelTypeString: String): FuelType? = gson.fromJson(fuelTypeString, FuelType::class.java)

    @TypeConverter
    fun fromFuelType(fuelType: FuelType?): String = gson.toJson(fuelType)

    @TypeConverter
    fun toStation(stationString: String): Station? = gson.fromJson(stationString, Station::class.java)

    @TypeConverter
    fun fromStation(station: Station?): String = gson.toJson(station)

    @TypeConverter
    fun fromFuelProgressStatus(fuelOrderStatus: FuelOrderStatus): String {
        // If wrapping or serializing throws, the bare status name is stored instead, and the
        // reader's fallback path can still match it.
        return try {
            gson.toJson(fuelOrderStatus.toFuelOrderStatusDBWrapper())
        } catch (e: Exception) {
            fuelOrderStatus.name
        }
    }

    @TypeConverter
    fun toFuelProgressStatus(fuelProgressStatusString: String): FuelOrderStatus {
        return try {
            val fuelOrderStatusDBWrapper = gson.fromJson(
                fuelProgressStatusString,
                FuelOrderStatusDBWrapper::class.java
            )

            // A throwaway ERROR_FROM_SERVER supplies the name to compare. On a match, the saved
            // message is restored into a new instance.
            if (fuelOrderStatusDBWrapper.name != FuelOrderStatus.ERROR_FROM_SERVER().name) {
                // Subclasses without an objectInstance, such as class-based ones, map to EMPTY. So
                // only object statuses can match, and an unknown name gives EMPTY.
                FuelOrderStatus::class.sealedSubclasses.map { it.objectInstance ?: FuelOrderStatus.EMPTY }
                    .toArrayList().find { it.name == fuelOrderStatusDBWrapper.name }
                    ?: FuelOrderStatus.EMPTY
            } else {
                (FuelOrderStatus.ERROR_FROM_SERVER(fuelOrderStatusDBWrapper.errorMessage))
            }
        } catch (e: Exception) {
            // Not wrapper JSON: match the raw string against the status names
            FuelOrderStatus::class.sealedSubclasses.map { it.objectInstance ?: FuelOrderStatus.EMPTY }
                .toArrayList().find { it.name == fuelProgressStatusString }
                ?: FuelOrderStatus.EMPTY
        }
    }
}
