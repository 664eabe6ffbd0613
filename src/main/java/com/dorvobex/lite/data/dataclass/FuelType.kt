/*
 * Describes a fuel grade as a Parcelable, Gson-serialisable value: string and color resource IDs,
 * an enum tag, a short label, an API key, an optional subsidy breakdown and a selection flag. Four
 * shared constants cover the known grades. The nested enum carries its own Gson adapter, so the
 * tag is stored as its plain string value.
 */
package com.dorvobex.lite.data.dataclass

import android.content.Context
import android.os.Parcelable
import com.dorvobex.lite.R
import kotlinx.parcelize.Parcelize
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Every field has a default, so FuelType() yields an EMPTY placeholder with placeholder resources;
 * type is the only mutable field.
 */
@Parcelize
data class FuelType(
    @SerializedName("titleRes")val titleRes: Int = R.string.content_empty,
    @SerializedName("colorRes")val colorRes: Int = R.color.transparent,
    @SerializedName("type")var type: TypeEnum = TypeEnum.EMPTY,
    @SerializedName("shortName")val shortName: String = "",
    @SerializedName("apiKey")val apiKey: String = "",
    @SerializedName("subsidyBreakdown")val subsidyBreakdown: FuelSubsidyBreakdown? = null,
    @SerializedName("isSelected")val isSelected: Boolean = false,
) : Parcelable {
    companion object {
        /**
         * The constants leave subsidyBreakdown null and isSelected false, so a variant with other
         * values has to come from copy().
         */
        val PRIMAX_95 =
            FuelType(
                R.string.fuel_name_ron95,
                R.color.fuel_primax_95_color,
                TypeEnum.PRIMAX_95,
                "RON95",
                "fuel_primax_95",
            )

        val PRIMAX_97 =
            FuelType(
                R.string.fuel_name_ron97,
                R.color.fuel_primax_97_color,
                TypeEnum.PRIMAX_97,
                "RON97",
                "fuel_primax_97",
            )

        val DIESEL =
            FuelType(
                R.string.fuel_name_diesel,
                R.color.fuel_diesel_color,
                TypeEnum.DIESEL,
                "DIESEL",
                "fuel_dynamic_diesel",
            )

        val EURO5 =
            FuelType(
                R.string.fuel_name_euro5,
                R.color.fuel_euro5_color,
                TypeEnum.EURO5,
                "EURO5",
                "fuel_euro_5_diesel",
            )

        /**
         * Builds a new list in a fixed order on each call, and EMPTY is never included.
         */
        fun getAllFuelTypes(): List<FuelType> = listOf(PRIMAX_95, PRIMAX_97, DIESEL, EURO5)
    }

    @JsonAdapter(TypeEnum.Adapter::class)
    enum class TypeEnum(val value: String) {
        PRIMAX_95("PRIMAX_95"),
        PRIMAX_97("PRIMAX_97"),
        DIESEL("DIESEL"),
        EURO5("EURO5"),
        EMPTY(""),
        ;

        override fun toString(): String = value

        companion object {
            /**
             * Searches the entries linearly, and an unmatched string yields null rather than an
             * exception.
             */
            fun fromValue(text: String): TypeEnum? = entries.find { it.value == text }
        }

        class Adapter : TypeAdapter<TypeEnum>() {
            override fun write(jsonWriter: JsonWriter, enumeration: TypeEnum) {
                jsonWriter.value(enumeration.value)
            }

            /**
             * Reads the raw string and resolves it through fromValue, so an unmatched string is
             * read as null.
             */
            override fun read(jsonReader: JsonReader): TypeEnum? {
                val value = jsonReader.nextString()
                return fromValue(value.toString())
            }
        }
    }

    /**
     * Resolves titleRes against the given Context, so the text follows that Context's locale.
     */
    fun getFuelTypeName(context: Context): String {
        return context.getString(titleRes)
    }
}
