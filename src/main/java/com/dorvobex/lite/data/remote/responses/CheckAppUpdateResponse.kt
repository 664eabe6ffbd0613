/*
 * Parses the app-update check reply, whose status string Gson maps to an enum through a custom
 * adapter that matches each constant's wire value rather than its name.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class CheckAppUpdateResponse(

    @SerializedName("status")
    val status: AppUpdateStatusEnum

) {
    @JsonAdapter(AppUpdateStatusEnum.Adapter::class)
    enum class AppUpdateStatusEnum(val value: String) {

        ACTIVE("active"),

        INACTIVE("inactive");

        override fun toString(): String {
            return value
        }

        class Adapter : TypeAdapter<AppUpdateStatusEnum>() {
            /**
             * Writes the lowercase wire value, mirroring what read expects.
             */
            override fun write(jsonWriter: JsonWriter, enumeration: AppUpdateStatusEnum) {
                jsonWriter.value(enumeration.value)
            }

            /**
             * An unrecognised string gives null instead of throwing.
             */
            override fun read(jsonReader: JsonReader): AppUpdateStatusEnum? {
                val value = jsonReader.nextString()
                return AppUpdateStatusEnum.fromValue(value)
            }
        }

        companion object {
            /**
             * Linear scan over all constants with an exact, case-sensitive comparison, so "Active"
             * returns null.
             */
            fun fromValue(text: String): AppUpdateStatusEnum? {
                for (b in values()) {
                    if (b.value == text) {
                        return b
                    }
                }
                return null
            }
        }
    }
}
