/*
 * Lists the KYC verification states and parcels a constant as its name string. createFromParcel
 * maps the name back with valueOf, which throws IllegalArgumentException for any name other than
 * these four.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable

enum class KycVerificationStatus : Parcelable {
    PENDING, APPROVED, REJECTED, UNDER_18;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<KycVerificationStatus> {
        override fun createFromParcel(parcel: Parcel): KycVerificationStatus {
            return KycVerificationStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<KycVerificationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
