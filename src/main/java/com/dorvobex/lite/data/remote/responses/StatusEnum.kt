package com.dorvobex.lite.data.remote.responses

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * One of issued, active, frozen or temporarilyFrozen
 * Values: issued,active,frozen,temporarilyFrozen
 */
@JsonAdapter(StatusEnum.Adapter::class)
enum class StatusEnum(
    val value: String
) {
    ISSUED("issued"),
    ACTIVE("active"),
    FROZEN("frozen"),
    TEMPORARILYFROZEN("temporarilyFrozen");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual value defined in the API spec file.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Converts the provided [text] to a [StatusEnum] enum.
         */
        fun fromValue(text: String): StatusEnum? {
            // Matching is exact and case-sensitive; unknown text gives null.
            return values().firstOrNull { it.value == text }
        }
    }

    class Adapter : TypeAdapter<StatusEnum>() {
        override fun read(jsonReader: JsonReader): StatusEnum? {
            // The token must be a JSON string; nextString throws on any other token, including
            // null.
            val value = jsonReader.nextString()
            // An unrecognised value yields null instead of throwing, so newer server statuses do
            // not break parsing.
            return StatusEnum.fromValue(value.toString())
        }

        override fun write(
            jsonWriter: JsonWriter,
            enumeration: StatusEnum?
        ) {
            // Writing a null StatusEnum throws NullPointerException here; callers must not
            // serialize null through this adapter.
            jsonWriter.value(enumeration!!.value)
        }
    }
}
