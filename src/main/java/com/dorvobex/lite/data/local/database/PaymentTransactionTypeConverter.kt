/*
 * Room type converters that map PaymentTransaction's nested types, amounts and dates to and from
 * stored column values. Flags and MetaData are stored as Gson JSON, enums by name with an empty
 * string for null, BigDecimal as a plain string and Date as epoch milliseconds. Most reads are
 * lenient and return null on bad input, but toStatus throws.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Date

class PaymentTransactionTypeConverter {
    val gson = Gson()

    @TypeConverter
    fun fromFlags(flags: PaymentTransaction.Flags?): String {
        // A null value becomes the text "null", which toFlags reads back as null.
        return gson.toJson(flags)
    }

    @TypeConverter
    fun fromMetaData(metaData: PaymentTransaction.MetaData?): String {
        return gson.toJson(metaData)
    }

    @TypeConverter
    fun fromReferenceType(referenceType: PaymentTransaction.ReferenceType?): String = referenceType?.name ?: ""

    @TypeConverter
    fun fromSubtype(subType: PaymentTransaction.SubType?): String = subType?.name ?: ""

    @TypeConverter
    fun fromType(type: PaymentTransaction.Type?): String = type?.name ?: ""

    @TypeConverter
    fun stringToBigDecimal(input: String?): BigDecimal {
        // Null, blank or unparseable text reads as 0.0 rather than null, e.g. "12.50" gives 12.50
        // but "" or "abc" gives 0.0.
        if (input.isNullOrBlank()) {
            return BigDecimal.valueOf(0.0)
        }
        return input.toBigDecimalOrNull()
            ?: BigDecimal.valueOf(0.0)
    }

    @TypeConverter
    fun bigDecimalToString(input: BigDecimal?): String = input?.toPlainString() ?: ""

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromStatus(status: PaymentTransaction.Status): String = status.name

    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @TypeConverter
    fun toFlags(flagsString: String?): PaymentTransaction.Flags? {
        val type = object : TypeToken<PaymentTransaction.Flags>() {}.type
        // Malformed JSON yields null instead of failing the database read.
        return try {
            Gson().fromJson(flagsString, type)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toMetaData(metaDataString: String?): PaymentTransaction.MetaData? {
        val type = object : TypeToken<PaymentTransaction.MetaData>() {}.type
        return try {
            Gson().fromJson(metaDataString, type)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toReferenceType(referenceTypeString: String): PaymentTransaction.ReferenceType? =
        try {
            PaymentTransaction.ReferenceType.valueOf(referenceTypeString)
        } catch (e: Exception) {
            null
        }

    @TypeConverter
    fun toStatus(statusString: String): PaymentTransaction.Status = PaymentTransaction.Status.valueOf(statusString)

    @TypeConverter
    fun toSubType(subtypeString: String): PaymentTransaction.SubType? =
        try {
            PaymentTransaction.SubType.valueOf(subtypeString)
        } catch (e: Exception) {
            null
        }

    @TypeConverter
    fun toType(typeString: String): PaymentTransaction.Type? =
        try {
            PaymentTransaction.Type.valueOf(typeString)
        } catch (e: Exception) {
            null
        }
}
