/*
 * Holds a loyalty transaction response whose JSON key petronas maps to one nested object, and is
 * Parcelable by passing the parcel straight to that object's own read and write.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoyaltyTransaction(
    @SerializedName("petronas")
    val petronas: LoyaltyTransactionPetronas
): Parcelable {
    /**
     * No presence flag precedes the nested bytes, so petronas is always written and read, and it
     * must be non-null.
     */
    constructor(parcel: Parcel) : this(
        LoyaltyTransactionPetronas.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        petronas.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyTransaction> {
        override fun createFromParcel(parcel: Parcel): LoyaltyTransaction {
            return LoyaltyTransaction(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
