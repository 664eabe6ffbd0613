/*
 * Maps a payment status between its JSON string and an enum constant. Gson picks up the nested
 * adapter through the annotation, and reading goes through fromValue.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(PaymentStatus.Adapter::class)
enum class PaymentStatus(val value: String) {

    ACTIVE("active"),
    MAINTENANCE("maintenance");

    override fun toString() = value

    class Adapter : TypeAdapter<PaymentStatus>() {
        /**
         * Any string other than "active" or "maintenance" yields null rather than throwing, so
         * callers must handle a missing status.
         */
        override fun read(jsonReader: JsonReader): PaymentStatus? {
            return fromValue(jsonReader.nextString())
        }

        override fun write(jsonWriter: JsonWriter, enumeration: PaymentStatus) {
            jsonWriter.value(enumeration.value)
        }
    }

    companion object {
        /**
         * Matches the exact wire string, so case matters: "Active" gives null.
         */
        fun fromValue(text: String): PaymentStatus? = values().find { it.value == text }
    }
}
