/*
 * Converts between org.json objects and protobuf Struct, Value and ListValue trees in both
 * directions, and builds a few fixed JSON and proto payloads. JSON text goes in through
 * jsonObjectToStruct, which checks each value's runtime type and hands it to small Value builders.
 * Nested objects and arrays recurse through jsonObjectToValue and jsonArrayToValue. The reverse
 * path has structToJsonObject and listToJsonArray switch on kindCase and call each other for
 * nested structs and lists. Nothing is stored between calls, so the methods can be called in any
 * order.
 */
package com.jallelor.sdk.superutil

import android.content.Context
import android.graphics.RectF
import com.google.protobuf.ListValue
import com.google.protobuf.NullValue
import com.google.protobuf.Struct
import com.google.protobuf.Value
import com.jallelor.sdk.core.Session
import com.jallelor.sdk.params.CharCodec
import com.jallelor.sdk.image.CaseRecord
import com.jallelor.sdk.network.model.proto.AckMessageOuterClass.AckMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ProtoJsonConverter {
    @JvmStatic
    private fun jsonObjectToValue(jsonObject: JSONObject): Value {
        // The nested object is written back to text and parsed again by jsonObjectToStruct, so
        // each nesting level is serialized once more.
        return Value.newBuilder().setStructValue(jsonObjectToStruct(jsonObject.toString())).build()
    }

    @JvmStatic
    fun structToJsonObject(struct: Struct): JSONObject {
        val jsonObject = JSONObject()

        for ((key, value) in struct.fieldsMap) {
            // NULL_VALUE and KIND_NOT_SET both become JSONObject.NULL, so the output cannot tell
            // an unset value from an explicit null.
            when (value.kindCase) {
                Value.KindCase.NULL_VALUE -> jsonObject.put(key, JSONObject.NULL)
                Value.KindCase.NUMBER_VALUE -> jsonObject.put(key, value.numberValue)
                Value.KindCase.STRING_VALUE -> jsonObject.put(key, value.stringValue)
                Value.KindCase.BOOL_VALUE -> jsonObject.put(key, value.boolValue)
                Value.KindCase.STRUCT_VALUE -> jsonObject.put(key, structToJsonObject(value.structValue))
                Value.KindCase.LIST_VALUE -> jsonObject.put(key, listToJsonArray(value.listValue))
                Value.KindCase.KIND_NOT_SET -> jsonObject.put(key, JSONObject.NULL)
            }
        }

        return jsonObject
    }

    @JvmStatic
    private fun numberToValue(number: Number): Value {
        // Every Number is widened to double, including Long; a Long above 2^53 loses precision and
        // comes back as a Double, not a Long.
        return Value.newBuilder().setNumberValue(number.toDouble()).build()
    }

    @JvmStatic
    fun mapToJsonObject(context: Context, token: String, session: Session): JSONObject {
        // A null result from buildParams throws NullPointerException here, and text that is not a
        // JSON object throws JSONException.
        return JSONObject(
            CharCodec.buildParams(context, token, session)!!
        )
    }

    @JvmStatic
    fun caseToJsonObject(case: CaseRecord): JSONObject {
        val jsonObject = JSONObject()
        // The object starts empty and is filled in place by the writer.
        SessionJsonWriter.writeSessionFields(jsonObject, case)
        return jsonObject
    }

    private fun jsonArrayToValue(jsonArray: JSONArray): Value {
        val values = ArrayList<Value>()
        for (i in 0 until jsonArray.length()) {
            val value = jsonArray.get(i)
            // Elements of any other type map to null and are dropped by the check below, so the
            // list can be shorter than the array.
            val protoValue: Value? = when (value) {
                is Number -> numberToValue(value)
                is Boolean -> booleanToValue(value)
                is String -> stringToValue(value)
                is JSONObject -> jsonObjectToValue(value)
                is JSONArray -> jsonArrayToValue(value)
                JSONObject.NULL -> nullValue()
                else -> null
            }
            if (protoValue != null) values += protoValue
        }
        return Value.newBuilder().setListValue(ListValue.newBuilder().addAllValues(values)).build()
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun rectToJsonArray (rect: RectF) : JSONArray {
        val jsonArray = JSONArray()
        // The order is left, top, width, height, not right and bottom; RectF(10, 20, 110, 70)
        // gives [10, 20, 100, 50].
        jsonArray.put(rect.left)
        jsonArray.put(rect.top)
        jsonArray.put(rect.width())
        jsonArray.put(rect.height())
        return jsonArray
    }

    /**
     * The messageId goes into the payload as a double under "received", so ids beyond 2^53 are
     * rounded.
     */
    @JvmStatic
    fun buildAckMessage(messageId: Long, id: Int): AckMessage {
        // 1. Create the inner Struct { received: number }
        val messageStruct = Struct.newBuilder()
            .putFields(
                "received",
                Value.newBuilder().setNumberValue(messageId.toDouble()).build()
            )
            .build()

        // 2. Wrap that Struct as a Value (structValue)
        val structValue = Value.newBuilder()
            .setStructValue(messageStruct)
            .build()

        // 3. Build the AckMessage carrying the id and the Value
        return AckMessage.newBuilder()
            .setId(id)
            .setPayload(structValue)
            .build()
    }


    @JvmStatic
    private fun booleanToValue(boolean: Boolean): Value {
        return Value.newBuilder().setBoolValue(boolean).build()
    }

    @JvmStatic
    fun jsonObjectToStruct(json: String): Struct {
        val structBuilder = Struct.newBuilder()
        // Throws JSONException if the text is not a JSON object.
        val jsonObject = JSONObject(json)

        for (key in jsonObject.keys()) {
            // Keys whose value fits none of the branches are left out of the Struct without an
            // error.
            when (val value = jsonObject.get(key)) {
                is Number -> structBuilder.putFields(key, numberToValue(value))
                is String -> structBuilder.putFields(key, stringToValue(value))
                is Boolean -> structBuilder.putFields(key, booleanToValue(value))
                is JSONObject -> structBuilder.putFields(key, jsonObjectToValue(value))
                is JSONArray -> structBuilder.putFields(key, jsonArrayToValue(value))
                JSONObject.NULL -> structBuilder.putFields(key, nullValue())
            }
        }

        return structBuilder.build()
    }

    @JvmStatic
    private fun stringToValue(string: String): Value {
        return Value.newBuilder().setStringValue(string).build()
    }

    @JvmStatic
    private fun listToJsonArray(list: ListValue) : JSONArray {

        val jsonArray = JSONArray()

        val values = list.valuesList

        // An empty list yields an empty array. Otherwise every element is read by its own kind,
        // so a mixed list keeps each element's value.
        if (!values.isEmpty()) {
            for (value in values) {
                when (value.kindCase) {
                    Value.KindCase.NULL_VALUE -> jsonArray.put(JSONObject.NULL)
                    Value.KindCase.NUMBER_VALUE -> jsonArray.put(value.numberValue)
                    Value.KindCase.STRING_VALUE -> jsonArray.put(value.stringValue)
                    Value.KindCase.BOOL_VALUE -> jsonArray.put(value.boolValue)
                    Value.KindCase.STRUCT_VALUE -> jsonArray.put(structToJsonObject(value.structValue))
                    Value.KindCase.LIST_VALUE -> jsonArray.put(listToJsonArray(value.listValue))
                    Value.KindCase.KIND_NOT_SET -> jsonArray.put(JSONObject.NULL)
                }
            }
        }

        return jsonArray

    }

    @JvmStatic
    private fun nullValue(): Value {
        // The resulting Value has kindCase NULL_VALUE, so structToJsonObject and listToJsonArray
        // turn it back into JSONObject.NULL and a null survives the round trip.
        return Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build()
    }
}
