/*
 * Converts the verification config type between JSON strings and enum constants. The annotation
 * attaches the adapter, whose read looks the string up through fromValue and whose write emits the
 * constant's value.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(VerificationConfigType.Adapter::class)
enum class VerificationConfigType(val value: String) {
    OCCUPATION("occupation"),
    INDUSTRY("industry"),
    UNKNOWN("");

    override fun toString(): String {
        return value
    }

    class Adapter : TypeAdapter<VerificationConfigType?>() {
        override fun write(jsonWriter: JsonWriter, enumeration: VerificationConfigType?) {
            // Writing a null enum passes null to JsonWriter.value, which emits a JSON null.
            jsonWriter.value(enumeration?.value)
        }

        override fun read(jsonReader: JsonReader): VerificationConfigType? {
            val text = jsonReader.nextString()
            return fromValue(text.toString())
        }
    }

    companion object {
        // Case-insensitive lookup; unmatched values map to UNKNOWN.
        fun fromValue(text: String): VerificationConfigType? {
            // Entries are checked in declaration order ignoring case, so "INDUSTRY" matches
            // INDUSTRY on the second pass, and the result is never null.
            for (type in entries) {
                if (type.value.equals(text, ignoreCase = true)) {
                    return type
                }
            }

            return UNKNOWN
        }
    }
}
