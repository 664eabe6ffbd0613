/*
 * Wraps the current membership tier and makes it Parcelable by passing the parcel to
 * MembershipTierInfo, without adding any bytes of its own.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MembershipInfo(
    @SerializedName("currentTier")
    val currentTier: MembershipTierInfo
) : Parcelable {
    constructor(parcel: Parcel) : this(
        MembershipTierInfo.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written, because currentTier is non-null. The enclosing
        // LoyaltyTransactionPetronas writes its own flag before these bytes when membership is
        // optional.
        currentTier.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembershipInfo> {
        override fun createFromParcel(parcel: Parcel): MembershipInfo {
            return MembershipInfo(parcel)
        }

        override fun newArray(size: Int): Array<MembershipInfo?> {
            return arrayOfNulls(size)
        }
    }
}
