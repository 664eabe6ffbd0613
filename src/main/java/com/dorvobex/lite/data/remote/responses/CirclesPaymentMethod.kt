/*
 * Describes a circle's payment method as Gson reads it: an id, a type, a balance, and for cards
 * the last four digits and a status. Each nested enum keeps its wire string in value and returns
 * it from toString. Each maps that string back through a linear search in fromValue, which its
 * Adapter calls when reading, and the Adapter writes value when serializing. The two enums differ
 * on unknown text: a type becomes null, while a status falls back to OTHERS.
 */
package com.dorvobex.lite.data.remote.responses

import java.math.BigDecimal

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class CirclesPaymentMethod(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: CirclesPaymentMethodType,
    @SerializedName("balance") val balance: BigDecimal,
    @SerializedName("lastFourDigits") val lastFourDigits: String? = null,
    @SerializedName("status") val cardStatus: CardStatus? = null,
) {

    /**
     * This enum keeps a list of all possible circles payment methods.
     */
    @JsonAdapter(CirclesPaymentMethodType.Adapter::class)
    enum class CirclesPaymentMethodType(val value: kotlin.String) {
        WALLET_SETEL("wallet_setel"),
        SMARTPAY("smartpay"),
        CARD_VISA("card_visa"),
        CARD_MASTERCARD("card_mastercard");

        /**
         * Whether the current type is card Terus or not
         */
        val isCardTerus: Boolean
            get() = listOf(CARD_VISA, CARD_MASTERCARD).contains(this)

        override fun toString(): kotlin.String {
            return value
        }

        companion object {
            /**
             * Matches exactly, case included, so "Smartpay" gives null, and the first constant in
             * declaration order that matches wins.
             */
            fun fromValue(text: kotlin.String): CirclesPaymentMethodType? {
                values().forEach {
                    if (it.value == text) return it
                }
                return null
            }
        }

        class Adapter : TypeAdapter<CirclesPaymentMethodType>() {

            override fun read(jsonReader: JsonReader): CirclesPaymentMethodType? {
                val text = jsonReader.nextString()
                return fromValue(text)
            }

            /**
             * Writes the same string that fromValue matches, so writing and then reading a
             * constant yields that constant again.
             */
            override fun write(jsonWriter: JsonWriter, enumeration: CirclesPaymentMethodType) {
                jsonWriter.value(enumeration.value)
            }
        }
    }

    @JsonAdapter(CardStatus.Adapter::class)
    enum class CardStatus(val value: kotlin.String) {
        ACTIVE("active"),
        EXPIRED("expired"),
        OTHERS("others");

        override fun toString(): kotlin.String {
            return value
        }

        companion object {
            /**
             * Any string with no matching value, for example "blocked", maps to OTHERS, so this
             * lookup never returns null.
             */
            fun fromValue(text: kotlin.String): CardStatus {
                values().forEach {
                    if (it.value == text) return it
                }

                return OTHERS
            }
        }

        class Adapter : TypeAdapter<CardStatus>() {
            override fun read(jsonReader: JsonReader): CardStatus? {
                val text = jsonReader.nextString()
                return fromValue(text)
            }

            override fun write(jsonWriter: JsonWriter, enumeration: CardStatus) {
                jsonWriter.value(enumeration.value)
            }
        }

    }
}
