/*
 * Models one line of a store order as read from JSON, where Gson maps each field by its
 * @SerializedName key and Parcelize lets the item pass between Android components. Items nest:
 * subItems holds further StoreOrderItem values of the same shape and defaults to an empty list.
 * The item kind goes through TypeEnum, whose Adapter turns JSON strings into constants with
 * fromValue and writes each constant's value back.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcelable
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreOrderItem(
    /* Type of item (Product, Promotion) */
    @SerializedName("type")
    val type: TypeEnum? = null,
    /* Name of item */
    @SerializedName("name")
    val name: String = "",
    @SerializedName("mesraCode")
    val mesraCode: String? = null,
    /* Price of a single unit */
    @SerializedName("unitPrice")
    val unitPrice: BigDecimal,
    /* Quantity */
    @SerializedName("quantity")
    val quantity: BigDecimal,
    /* Total amount */
    @SerializedName("amount")
    val amount: BigDecimal,
    /* Tax code */
    @SerializedName("taxCode")
    val taxCode: String? = null,
    /* Tax rate */
    @SerializedName("taxRate")
    val taxRate: Double? = null,
    /* Tax amount */
    @SerializedName("taxAmount")
    val taxAmount: Double? = null,
    @SerializedName("subItems")
    val subItems: List<StoreOrderItem>? = ArrayList()
) : Parcelable {

    /**
     * Type of item (Product, Promotion)
     *
     * Values: PRODUCT,PROMOTION
     */
    @JsonAdapter(TypeEnum.Adapter::class)
    enum class TypeEnum(val value: String){

        PRODUCT("Product"),

        PROMOTION("Promotion");

        override fun toString(): String {
            return value
        }

        class Adapter : TypeAdapter<TypeEnum>() {
            override fun write(jsonWriter: JsonWriter, enumeration: TypeEnum?) {
                // Writes the wire string, for example "Promotion" for PROMOTION; the !! means this
                // adapter expects a non-null constant here.
                jsonWriter.value(enumeration!!.value)
            }

            override fun read(jsonReader: JsonReader): TypeEnum? {
                return fromValue(jsonReader.nextString().toString())
            }
        }

        companion object {

            fun fromValue(text: String): TypeEnum? {
                // Matches the JSON text against each constant's value, not its name, and is
                // case-sensitive, so "product" or "PRODUCT" returns null.
                for (b in TypeEnum.values()) {
                    if (b.value == text) {
                        return b
                    }
                }
                return null
            }
        }
    }
}
