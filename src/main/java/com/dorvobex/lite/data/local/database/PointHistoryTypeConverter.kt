/*
 * Lets Room store point history fields as text. ExtraInfo and BonusTransaction are stored as Gson
 * JSON, and the three enums by their constant names. Room calls each from- method on write and the
 * matching to- method on read, so every pair must round-trip.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

import com.google.gson.Gson

class PointHistoryTypeConverter {
    val gson: Gson = Gson()

    @TypeConverter
    fun fromExtraInfo(extraInfo: ExtraInfo?): String {
        return gson.toJson(extraInfo)
    }

    @TypeConverter
    fun toExtraInfo(extraInfoString: String?): ExtraInfo? {
        // The anonymous TypeToken subclass captures the target type for Gson.
        val type = object : TypeToken<ExtraInfo?>() {}.type
        return try {
            gson.fromJson<ExtraInfo?>(extraInfoString, type)
        } catch (_: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromBonusTransaction(bonusTransaction: BonusTransaction?): String {
        return gson.toJson(bonusTransaction)
    }

    @TypeConverter
    fun toBonusTransaction(bonusTransactionString: String?): BonusTransaction? {
        val type = object : TypeToken<BonusTransaction?>() {}.type
        return try {
            gson.fromJson<BonusTransaction?>(bonusTransactionString, type)
        } catch (_: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromStatus(status: PointHistory.Status): String {
        return status.name
    }

    @TypeConverter
    fun toStatus(statusString: String): PointHistory.Status {
        // valueOf throws IllegalArgumentException for an unknown name, so renaming a constant
        // breaks stored rows.
        return PointHistory.Status.valueOf(statusString)
    }

    @TypeConverter
    fun fromIssuedBy(issuedBy: PointHistory.IssuedBy): String {
        return issuedBy.name
    }

    @TypeConverter
    fun toIssuedBy(issuedByString: String): PointHistory.IssuedBy {
        return PointHistory.IssuedBy.valueOf(issuedByString)
    }

    @TypeConverter
    fun fromType(type: PointHistory.Type): String {
        return type.name
    }

    @TypeConverter
    fun toType(typeString: String): PointHistory.Type? {
        return try {
            PointHistory.Type.valueOf(typeString)
        } catch (_: Exception) {
            null
        }
    }
}
