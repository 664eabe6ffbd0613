/*
 * Store status values that Gson reads and writes through the attached adapter as their wire
 * strings, such as "coming-soon", rather than as constant names.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(StoreStatus.Adapter::class)
enum class StoreStatus(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    COMINGSOON("coming-soon"),
    MAINTENANCE("maintenance");

    companion object {
        /**
         * Matching is exact, so any unmatched or differently cased text returns null.
         */
        fun fromValue(text: String) = values().firstOrNull { it.value == text }
    }

    class Adapter : TypeAdapter<StoreStatus>() {
        /**
         * An unknown status string becomes null instead of failing the whole parse.
         */
        override fun read(jsonReader: JsonReader): StoreStatus? = fromValue(jsonReader.nextString().toString())

        override fun write(jsonWriter: JsonWriter, enumeration: StoreStatus) {
            jsonWriter.value(enumeration.value)
        }
    }
}
