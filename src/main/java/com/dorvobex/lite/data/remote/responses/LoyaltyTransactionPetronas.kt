/*
 * Models the loyalty result of a transaction and flattens it into a Parcel. The parcel constructor
 * must read fields in the same order that writeToParcel writes them: success flag, membership,
 * earned points, balance, card number. Each nullable non-string field is preceded by an int flag,
 * so a missing or extra flag would shift every later field.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoyaltyTransactionPetronas(
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("membership")
    val membership: MembershipInfo? = null,
    @SerializedName("earnedPoints")
    val earnedPoints: Int? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("cardNumber")
    val cardNumber: String? = ""
) : Parcelable {
    // Nullable fields are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else MembershipInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, and on reading any nonzero value becomes true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        if (membership == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Membership bytes follow the flag directly, and the reader calls the MembershipInfo
            // creator only after it sees 1.
            membership.writeToParcel(parcel, flags)
        }
        if (earnedPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, earnedPoints 25 is written as the ints 1 then 25, while null is written
            // as the single int 0.
            parcel.writeInt(earnedPoints)
        }
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balance)
        }
        // writeString encodes null by itself, so cardNumber has no presence flag and readString
        // restores a null as null.
        parcel.writeString(cardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyTransactionPetronas> {
        override fun createFromParcel(parcel: Parcel): LoyaltyTransactionPetronas {
            return LoyaltyTransactionPetronas(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyTransactionPetronas?> {
            return arrayOfNulls(size)
        }
    }
}
