/*
 * Maps the three failure-reason strings in JSON to enum entries and back through a Gson
 * TypeAdapter bound by @JsonAdapter. Reading looks the text up with fromValue, and writing emits
 * each entry's value, so toString and the wire form match.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Values: FIELDSNOTMATCHING,VENDORSTATUSISSUED,OTHERISSUE
 */

@JsonAdapter(FailedActivationReasonEnum.Adapter::class)
enum class FailedActivationReasonEnum(val value : kotlin.String){

    FIELDSNOTMATCHING("FieldsNotMatching"),
    VENDORSTATUSISSUED("VendorStatusIssued"),
    OTHERISSUE("OtherIssue");

    /**
     * Returns the wire string, e.g. VENDORSTATUSISSUED prints as VendorStatusIssued.
     */
    override fun toString():String{
        return value
    }

    companion object {
        /**
        * Returns the entry whose value equals the given text, or null if none does.
        */
        fun fromValue(text: kotlin.String) = values().firstOrNull { it -> text == it.value }
    }

    class Adapter : TypeAdapter<FailedActivationReasonEnum>() {
            override fun read(jsonReader: JsonReader): FailedActivationReasonEnum? {
                val value = jsonReader.nextString()
                // Matching is exact and case-sensitive, so text like "fieldsnotmatching" finds no
                // entry and yields null.
                return FailedActivationReasonEnum.fromValue(value.toString())
            }

            override fun write(jsonWriter: JsonWriter, enum: FailedActivationReasonEnum?) {
                jsonWriter.value(enum!!.value)
            }
    }
}
