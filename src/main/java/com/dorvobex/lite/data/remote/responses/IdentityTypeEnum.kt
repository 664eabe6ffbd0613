/*
 * Lists the identity document types, each paired with the lowercase string the API uses. The
 * JsonAdapter annotation makes Gson read and write that string instead of the constant name,
 * fromValue maps a string back to its constant, and toResIndex gives each type's string resource.
 */
package com.dorvobex.lite.data.remote.responses

import com.dorvobex.lite.R

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import com.google.gson.TypeAdapter

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(IdentityTypeEnum.Adapter::class)
enum class IdentityTypeEnum(val value: String) {

    IC_NUMBER("ic_number"),
    OLD_IC_NUMBER("old_ic_number"),
    PASSPORT_NUMBER("passport_number");

    /**
     * We create a custom TypeAdapter to encode and decode enum to json
     * with the expected values from API.
     */
    class Adapter: TypeAdapter<IdentityTypeEnum>() {
        override fun write(jsonWriter: JsonWriter, enumeration: IdentityTypeEnum?) {
            jsonWriter.value(enumeration!!.value)
        }

        /**
         * Goes through fromValue, so an unrecognised string such as "IC_NUMBER" becomes null
         * rather than an exception.
         */
        override fun read(jsonReader: JsonReader): IdentityTypeEnum? = fromValue(jsonReader.nextString().toString())
    }



    companion object {
        fun fromValue(text: String): IdentityTypeEnum? = values().find { it.value == text }
    }

    fun toResIndex(): Int = when (this) {
        IC_NUMBER -> R.string.ic_number
        OLD_IC_NUMBER -> R.string.old_ic_number
        PASSPORT_NUMBER -> R.string.passport_number
    }

    override fun toString(): String {
        return value
    }
}
