/*
 * Holds one points transaction as a Room row, a Parcelable and a Gson-mapped JSON object, keyed by
 * id. The Status and IssuedBy enums take their JSON names from annotations, while Type uses its
 * own Gson adapter built on its string value. extractAmount turns amount into a signed display
 * string chosen by type, and isSameMonth compares createdAt calendar months.
 */
package com.dorvobex.lite.data.local.database

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "PointHistory")
data class PointHistory(
    @PrimaryKey
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "senderCardNumber")
    val senderCardNumber: String? = null,
    @SerializedName(value = "receiverCardNumber")
    val receiverCardNumber: String? = null,
    @SerializedName(value = "senderBalance")
    val senderBalance: Int? = null,
    @SerializedName(value = "receiverBalance")
    val receiverBalance: Int? = null,
    @SerializedName(value = "amount")
    val amount: Int,
    @SerializedName(value = "deductedPoints")
    val deductedPoints: Int? = null,
    @SerializedName(value = "status")
    val status: Status,
    @SerializedName(value = "issuedBy")
    val issuedBy: IssuedBy,
    @SerializedName(value = "type")
    val type: Type,
    @SerializedName(value = "extraInfo")
    val extraInfo: ExtraInfo? = null,
    @SerializedName(value = "bonusTransaction")
    val bonusTransaction: BonusTransaction? = null,
    @SerializedName(value = "merchantName")
    val merchantName: String? = null,
    @SerializedName(value = "createdAt")
    val createdAt: Date,
    @SerializedName(value = "updatedAt")
    val updatedAt: Date? = null,
    @SerializedName(value = "referenceId")
    val referenceId: String? = null
) : Parcelable {
    enum class Status {
        @SerializedName(value = "unknown")
        UNKNOWN,
        @SerializedName(value = "successful")
        SUCCESSFUL,
        @SerializedName(value = "pending")
        PENDING,
        @SerializedName(value = "failed")
        FAILED,
        @SerializedName(value = "voided")
        VOIDED,
        @SerializedName(value = "declined")
        DECLINED,
        @SerializedName(value = "rejected")
        REJECTED
    }

    enum class IssuedBy {
        @SerializedName(value = "setel")
        SETEL,
        @SerializedName(value = "petronas")
        PETRONAS
    }

    /**
     * The class-level JsonAdapter replaces Gson's default enum handling for Type, so the JSON form
     * is each constant's value string.
     */
    @JsonAdapter(Type.Adapter::class)
    enum class Type(val value: String) {
        EARN("earn"),
        REDEEM("redeem"),
        EARN_REVERSAL("earnReversal"),
        REDEEM_REVERSAL("redeemReversal"),
        EARN_VOID("earnVoid"),
        REDEEM_VOID("redeemVoid"),
        EXTERNAL_EARN("externalEarn"),
        EXTERNAL_REDEEM("externalRedeem"),
        REDEEM_CAPTURE("redeemCapture"),
        ADJUSTMENT("adjustment"),
        POINTS_EXPIRED("pointsExpired");

        /**
         * Returns the JSON string, not the constant name: EARN_REVERSAL gives "earnReversal".
         */
        override fun toString(): String = value

        companion object {
            /**
             * Matching is exact and case-sensitive, and any unmatched text becomes ADJUSTMENT:
             * "earn" gives EARN, but "EARN" or "bonus" gives ADJUSTMENT.
             */
            fun fromValue(text: String): Type {
                return values().find { it.value == text } ?: ADJUSTMENT
            }
        }

        class Adapter : TypeAdapter<Type>() {
            override fun read(jsonReader: JsonReader): Type {
                val value = jsonReader.nextString()
                return fromValue(value.toString())
            }

            override fun write(jsonWriter: JsonWriter, enumeration: Type) {
                // Writes the same value that read matches, so writing a Type and reading it back
                // returns the same constant.
                jsonWriter.value(enumeration.value)
            }
        }
    }

    /**
     * Amount will construct as follow:
     * REDEEM: - {amount}
     * REDEEM_REVERSAL: {amount}
     * EARN : {amount}
     * EXTERNAL_REDEEM : - {amount}
     * EXTERNAL_EARN : {amount}
     * EARN_REVERSAL : - {amount}
     */
    fun extractAmount(): String {
        // The when has no else branch and lists all eleven Type constants, so a new constant must
        // be placed in one of the two branches before the code compiles.
        return when (this.type) {
            Type.EARN, Type.EXTERNAL_EARN, Type.REDEEM_VOID, Type.EARN_VOID, Type.ADJUSTMENT, Type.REDEEM_REVERSAL -> "$amount"
            // Only a "- " prefix is added and amount itself is not negated: a REDEEM with amount
            // 50 gives "- 50", while an EARN with amount 50 gives "50".
            Type.REDEEM, Type.EXTERNAL_REDEEM, Type.EARN_REVERSAL, Type.REDEEM_CAPTURE, Type.POINTS_EXPIRED -> "- $amount"
        }
    }

    fun isSameMonth(other: PointHistory): Boolean {
        // Calendar.getInstance uses the device's default time zone, so two records near a month
        // boundary can fall in the same month or in different months depending on that zone.
        val calendar = Calendar.getInstance()
        val calendarToCompare = Calendar.getInstance()
        calendar.time = this.createdAt
        calendarToCompare.time = other.createdAt

        // Both the month and the year must match: January 2023 against January 2024 returns false.
        return (calendar.get(Calendar.MONTH) == calendarToCompare.get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) == calendarToCompare.get(Calendar.YEAR))
    }
}
