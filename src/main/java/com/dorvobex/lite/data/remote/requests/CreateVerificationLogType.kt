/*
 * Enum of verification log events whose own Gson adapter reads and writes the wire string in
 * value. Any unrecognised text becomes UNKNOWN instead of failing.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@JsonAdapter(CreateVerificationLogType.Adapter::class)
enum class CreateVerificationLogType(val value: String) {
    EKYC_CREATED("eKYCCreated"),
    EKYC_SUBMITTED("eKYCSubmitted"),
    UNKNOWN("");

    override fun toString() = value

    class Adapter : TypeAdapter<CreateVerificationLogType>() {
        override fun read(reader: JsonReader): CreateVerificationLogType {
            // nextString also accepts a numeric token, but Gson throws for any other token such as
            // null.
            val value = reader.nextString()
            return fromValue(value.toString())
        }

        override fun write(writer: JsonWriter, enumeration: CreateVerificationLogType?) {
            // A null enumeration is written as JSON null, and UNKNOWN is written as its empty
            // string.
            writer.value(enumeration?.value)
        }
    }

    companion object {
        /**
         * Matching ignores case, so "ekycsubmitted" gives EKYC_SUBMITTED, while "other" falls back
         * to UNKNOWN; an empty string also lands on UNKNOWN.
         */
        fun fromValue(text: String) =
            values().firstOrNull { it.value.equals(text, ignoreCase = true) } ?: UNKNOWN
    }
}
