/*
 * Room type converters that store a station's operating hours and feature lists as JSON text with
 * Gson, and its status enums as their constant names, then rebuild them when rows are read. Room
 * picks each converter by its parameter and return types, so each to/from pair must mirror the
 * other for a value to survive a write and a read.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.dorvobex.lite.data.dataclass.StationFeature
import com.dorvobex.lite.data.dataclass.StationOperatingHours
import com.dorvobex.lite.data.dataclass.StationStatus
import com.dorvobex.lite.data.dataclass.StoreStatus
import com.dorvobex.lite.data.dataclass.VendorType
import com.google.gson.Gson

class StationTypeConverter {
    /**
     * One Gson instance is shared by every JSON converter in this class.
     */
    val gson = Gson()

    @TypeConverter
    fun toList(listData: String?) : List<StationOperatingHours> {
        // A null or empty column gives an empty list instead of being handed to Gson, so a column
        // with no text reads back as no hours.
        if (listData.isNullOrEmpty()) {
            return emptyList()
        }
        // The TypeToken keeps the generic element type at runtime; with a plain List class, Gson
        // would build untyped maps instead of StationOperatingHours objects.
        val type = object: TypeToken<List<StationOperatingHours?>?>() {}.type
        return gson.fromJson(listData, type)
    }

    @TypeConverter
    fun toString(list: List<StationOperatingHours>) = gson.toJson(list)

    @TypeConverter
    fun toStoreStatus(storeStatusString: String?): StoreStatus? {
        // A stored name with no matching StoreStatus constant makes valueOf throw. That case and a
        // null column both come back as null, so the read does not fail.
        return if (storeStatusString != null) {
            try {
                StoreStatus.valueOf(storeStatusString)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    @TypeConverter
    fun fromStoreStatus(storeStatus: StoreStatus?): String? {
        return storeStatus?.name
    }

    @TypeConverter
    fun toVendorType(vendorTypeString: String?): VendorType? {
        return if (vendorTypeString != null) {
            try {
                VendorType.valueOf(vendorTypeString)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    @TypeConverter
    fun fromVendorType(vendorType: VendorType?): String? {
        return vendorType?.name
    }

    @TypeConverter
    fun fromStationStatus(stationStatus: StationStatus): String {
        return stationStatus.name
    }

    /**
     * This converter takes a non-null String and does not catch anything, so a name that matches
     * no StationStatus constant makes valueOf throw IllegalArgumentException during the read.
     */
    @TypeConverter
    fun toStationStatus(stationStatusString: String): StationStatus {
        return StationStatus.valueOf(stationStatusString)
    }

    @TypeConverter
    fun toStationFeatureList(featuresString: String?): List<StationFeature> {
        if (featuresString.isNullOrEmpty()) {
            return emptyList()
        }
        val type = object : TypeToken<List<StationFeature>>() {}.type
        return gson.fromJson(featuresString, type)
    }

    @TypeConverter
    fun fromStationFeatureList(features: List<StationFeature>?): String {
        // Null and empty lists are both stored as "[]", which toStationFeatureList reads back as
        // an empty list, so null is not kept apart from empty.
        if (features.isNullOrEmpty()) {
            return "[]"
        }
        return gson.toJson(features)
    }
}
