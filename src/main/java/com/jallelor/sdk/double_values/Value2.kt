/*
 * Models a closed set of value kinds: string, boolean, double, JSON object and null.
 */
package com.jallelor.sdk.double_values

import org.json.JSONObject

sealed interface Value2 {

    class StringValue(private val s: String) : Value2

    class BooleanValue(private val b: Boolean) : Value2

    class DoubleValue(private val d: Double) : Value2

    class JsonValue(private val json: JSONObject) : Value2 {
        /**
         * Only accessor among the cases; other payloads stay private.
         */
        fun getJson() = json
    }

    object NullValue2 : Value2

}
