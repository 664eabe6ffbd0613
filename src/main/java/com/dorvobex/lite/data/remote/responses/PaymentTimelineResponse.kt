/*
 * Models one payment timeline entry as Gson parses it from JSON, with each property mapped to the
 * key named in its annotation. TimelineType uses Gson's built-in enum handling through its
 * annotations. PaymentSubMethod and CampaignNameEnum each carry their own TypeAdapter that reads
 * and writes the enum's value string. Both adapters resolve input through fromValue, so a string
 * with no matching entry is read as null instead of raising an error.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

data class PaymentTimelineResponse(
    @SerializedName("paymentMethod")
    val paymentMethod: String,
    @SerializedName("paymentSubmethod")
    val paymentSubMethod: PaymentSubMethod,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData,
    @SerializedName("type")
    val type: TimelineType,
    @SerializedName("circleId")
    val circleId: String? = null,
    @SerializedName("circleOwnerId")
    val circleOwnerId: String? = null,
    @SerializedName("userFullName")
    val userFullName: String? = null,
    @SerializedName("walletBalance")
    val walletBalance: Double? = null,
    @SerializedName("campaignName")
    val campaignName: CampaignNameEnum? = null
) {

    @Suppress("EnumEntryName")
    enum class TimelineType {
        @SerializedName("CHARGE")
        CHARGE,

        @SerializedName("REFUND")
        REFUND,

        @SerializedName("TOPUP")
        TOPUP,

        @SerializedName("TOPUP_REFUND")
        TOPUP_REFUND
    }

    data class PaymentMethodData(
        @SerializedName("lastFourDigits")
        val lastFourDigits: String
    )

    @Suppress("EnumEntryName")
    @JsonAdapter(PaymentSubMethod.Adapter::class)
    enum class PaymentSubMethod(val value: String) {
        /**
         * Each constructor argument is the string used on the wire, and the adapter below reads
         * and writes this value instead of the entry name.
         */
        WALLET_SETEL("wallet_setel"),
        SMARTPAY("smartpay"),
        WALLET_BOOST("wallet_boost"),
        WALLET_GRAB("wallet_grab"),
        WALLET_SHOPEE("wallet_shopeepay"),
        CARD_VISA("card_visa"),
        CARD_MASTERCARD("card_mastercard"),
        ONLINE_BANKING("online_banking"),
        CARD_AMEX("card_amex"),
        VOUCHERS("vouchers"),
        CASH("cash"),
        HOUSE_ACCOUNT("house_account"),
        MESRA_CARD("mesra_card"),
        GIFT_CARD("gift_card"),
        WALLET_TNG("wallet_tng"),
        SUB_WALLET_BELIA("sub_wallet_belia");

        /**
         * Returning value makes string templates and logging show the wire form, for example
         * "wallet_setel" for WALLET_SETEL, not the entry name.
         */
        override fun toString(): String = value

        class Adapter : TypeAdapter<PaymentSubMethod>() {
            override fun read(jsonReader: JsonReader): PaymentSubMethod? {
                // Reads the current token as a string and resolves it with fromValue, so an
                // unmatched string such as "card_jcb" yields null.
                val value = jsonReader.nextString()
                return PaymentSubMethod.fromValue(value.toString())
            }

            override fun write(jsonWriter: JsonWriter, enumeration: PaymentSubMethod) {
                jsonWriter.value(enumeration.value)
            }
        }

        companion object {
            /**
             * Scans all entries in order with an exact, case-sensitive comparison against value,
             * so "cash" returns CASH while "Cash" returns null.
             */
            fun fromValue(text: String): PaymentSubMethod? =
                values().firstOrNull { it.value == text }
        }
    }

    @Suppress("EnumEntryName")
    @JsonAdapter(CampaignNameEnum.Adapter::class)
    enum class CampaignNameEnum(val value: String) {
        EBelia("eBelia"),

        EMadani("eMadani");

        override fun toString(): String = value

        class Adapter : TypeAdapter<CampaignNameEnum>() {
            override fun read(jsonReader: JsonReader): CampaignNameEnum? {
                // Uses the same lookup as PaymentSubMethod: "eBelia" gives EBelia, and any other
                // text gives null.
                val value = jsonReader.nextString()
                return CampaignNameEnum.fromValue(value.toString())
            }

            override fun write(jsonWriter: JsonWriter, enumeration: CampaignNameEnum) {
                jsonWriter.value(enumeration.value)
            }
        }

        companion object {
            fun fromValue(text: String): CampaignNameEnum? =
                values().firstOrNull { it.value == text }
        }
    }
}
