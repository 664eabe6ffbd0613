/*
 * Room entity for a user's loyalty card that is also parsed from JSON with Gson, which is why each
 * field and enum constant has a serialized name.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Each card row points at an Account through userId, and deleting that account deletes its cards
 * through the cascade.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = Account::class,
        parentColumns = ["id"],
        childColumns = ["userId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class LoyaltyCard(
    @PrimaryKey @SerializedName("id") val id: String,
    @ColumnInfo(index = true) @SerializedName("userId") val userId: String,
    @SerializedName("cardNumber") val cardNumber: String,
    @SerializedName("pointBalance") val pointsBalance: Int,
    @SerializedName("status") val status: Status?,
    @SerializedName("issuedBy") val issuedBy: IssuedBy,
    @SerializedName("isPhysicalCard") val isPhysicalCard: Boolean
) {
    enum class Status {
        @SerializedName("issued")
        ISSUED,

        @SerializedName("active")
        ACTIVE,

        @SerializedName("frozen")
        FROZEN,

        @SerializedName("temporarilyFrozen")
        TEMPORARILY_FROZEN
    }

    enum class IssuedBy {
        @SerializedName("setel")
        SETEL,

        @SerializedName("petronas")
        PETRONAS
    }
}
