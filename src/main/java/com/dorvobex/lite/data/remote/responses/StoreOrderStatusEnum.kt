/*
 * Maps the order status strings found in JSON to Kotlin constants and back. The Adapter writes
 * each constant's value and reads through fromValue, and toString returns that same value, so
 * SUCCESSFULCHARGE appears as "successfulCharge" everywhere.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Status Order
 *
 * Values: CREATED,SUCCESSFULCHARGE,ERRORCHARGE,SUCCESSFULVOID,ERRORVOID,SUCCESSFULPOINTISSUANCE,ERRORPOINTISSUANCE,CONFIRMED,ERROR
 */

@JsonAdapter(StoreOrderStatusEnum.Adapter::class)
enum class StoreOrderStatusEnum(val value: String){

    /**
     * Wire strings are lower camelCase, while constant names are the same words upper-cased with
     * no separators.
     */
    CREATED("created"),
    SUCCESSFULCHARGE("successfulCharge"),
    ERRORCHARGE("errorCharge"),
    SUCCESSFULVOID("successfulVoid"),
    ERRORVOID("errorVoid"),
    SUCCESSFULPOINTISSUANCE("successfulPointIssuance"),
    ERRORPOINTISSUANCE("errorPointIssuance"),
    CONFIRMED("confirmed"),
    ERROR("error");

    override fun toString(): String {
        return value
    }

    class Adapter : TypeAdapter<StoreOrderStatusEnum>() {
        override fun write(jsonWriter: JsonWriter, enumeration: StoreOrderStatusEnum) {
            jsonWriter.value(enumeration.value)
        }

        override fun read(jsonReader: JsonReader): StoreOrderStatusEnum? {
            return fromValue(jsonReader.nextString().toString())
        }
    }

    companion object {

        /**
         * Comparison is exact and case-sensitive: "successfulCharge" gives SUCCESSFULCHARGE, while
         * "SuccessfulCharge" or an unknown status gives null rather than an exception.
         */
        fun fromValue(text: String): StoreOrderStatusEnum? {
            for (b in StoreOrderStatusEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
