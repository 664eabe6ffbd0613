/*
 * Lists the states a store order can report, each tied to the exact string used in JSON. Gson
 * reads and writes the type through the Adapter, which delegates reading to fromValue and writes
 * each constant's value, so JSON never carries the Kotlin constant names. toString also returns
 * the wire string, so logging or string templates show CSTORE_ORDER_INIT rather than INIT.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * State of order status
 *
 * Values: INIT,CHARGE_SUCCESS,CHARGE_ERROR,INSUFFICIENT_BALANCE_ERROR,ISSUE_LOYALTY_POINTS_SUCCESS,ISSUE_LOYALTY_POINTS_ERROR,VOID_SUCCESS,VOID_ERROR,CONFIRM_SUCCESS,CANCEL_SUCCESS,MAX_CHARGE_PER_YEAR_ERROR,MAX_CHARGE_PER_MONTH_ERROR,MAX_TRANSACTION_PER_DAY_ERROR,MAX_AMOUNT_LIMIT_ERROR,MAX_CHARGE_PER_DAY_ERROR,HAS_BLACKLIST_ITEMS
 */

@JsonAdapter(StoreOrderStateEnum.Adapter::class)
enum class StoreOrderStateEnum(val value: String){

    /**
     * Every wire string here is CSTORE_ORDER_ followed by the constant's name; a new constant
     * needs its exact JSON string, since fromValue matches it literally.
     */
    INIT("CSTORE_ORDER_INIT"),

    CHARGE_SUCCESS("CSTORE_ORDER_CHARGE_SUCCESS"),

    CHARGE_ERROR("CSTORE_ORDER_CHARGE_ERROR"),

    INSUFFICIENT_BALANCE_ERROR("CSTORE_ORDER_INSUFFICIENT_BALANCE_ERROR"),

    ISSUE_LOYALTY_POINTS_SUCCESS("CSTORE_ORDER_ISSUE_LOYALTY_POINTS_SUCCESS"),

    ISSUE_LOYALTY_POINTS_ERROR("CSTORE_ORDER_ISSUE_LOYALTY_POINTS_ERROR"),

    VOID_SUCCESS("CSTORE_ORDER_VOID_SUCCESS"),

    VOID_ERROR("CSTORE_ORDER_VOID_ERROR"),

    CONFIRM_SUCCESS("CSTORE_ORDER_CONFIRM_SUCCESS"),

    CANCEL_SUCCESS("CSTORE_ORDER_CANCEL_SUCCESS"),

    MAX_CHARGE_PER_YEAR_ERROR("CSTORE_ORDER_MAX_CHARGE_PER_YEAR_ERROR"),

    MAX_CHARGE_PER_MONTH_ERROR("CSTORE_ORDER_MAX_CHARGE_PER_MONTH_ERROR"),

    MAX_TRANSACTION_PER_DAY_ERROR("CSTORE_ORDER_MAX_TRANSACTION_PER_DAY_ERROR"),

    MAX_AMOUNT_LIMIT_ERROR("CSTORE_ORDER_MAX_AMOUNT_LIMIT_ERROR"),

    MAX_CHARGE_PER_DAY_ERROR("CSTORE_ORDER_MAX_CHARGE_PER_DAY_ERROR"),

    HAS_BLACKLIST_ITEMS("CSTORE_ORDER_HAS_BLACKLIST_ITEMS");


    override fun toString(): String {
        return value
    }

    class Adapter : TypeAdapter<StoreOrderStateEnum>() {
        override fun write(jsonWriter: JsonWriter, enumeration: StoreOrderStateEnum) {
            jsonWriter.value(enumeration.value)
        }

        /**
         * A string matching none of the 16 constants yields null instead of throwing, so the
         * parsed state can be null.
         */
        override fun read(jsonReader: JsonReader): StoreOrderStateEnum? {
            return fromValue(jsonReader.nextString().toString())
        }
    }

    companion object {

        /**
         * Scans the constants in declaration order and returns the first whose value equals text
         * exactly.
         */
        fun fromValue(text: String): StoreOrderStateEnum? {
            for (b in StoreOrderStateEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
