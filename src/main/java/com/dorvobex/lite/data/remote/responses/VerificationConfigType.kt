package com.dorvobex.lite.data.remote.responses

import da.a_2
import da.c_2

import w9.x_2

import x9.b_2

/**
 * Serialized through Adapter, so the JSON carries the lowercase value string rather than the
 * constant name.
 */
@b_2(VerificationConfigType.Adapter::class)
enum class VerificationConfigType(val value: String) {
    OCCUPATION("occupation"),
    INDUSTRY("industry"),
    /**
     * Fallback for unrecognised input; its empty value also matches an empty string.
     */
    UNKNOWN("");

    override fun toString(): String {
        return value
    }

    class Adapter : x_2<VerificationConfigType?>() {
        override fun write(jsonWriter: c_2, enumeration: VerificationConfigType?) {
            // A null enum writes its null value rather than a string.
            jsonWriter.t0(enumeration?.value)
        }

        override fun read(jsonReader: a_2): VerificationConfigType? {
            val text = jsonReader.j0()
            return fromValue(text.toString())
        }
    }

    companion object {
        // Case-insensitive lookup; unmatched values map to UNKNOWN.
        fun fromValue(text: String): VerificationConfigType? {
            for (type in entries) {
                if (type.value.equals(text, ignoreCase = true)) {
                    return type
                }
            }

            return UNKNOWN
        }
    }
}
