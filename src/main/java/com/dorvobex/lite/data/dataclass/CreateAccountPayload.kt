/*
 * Carries three strings through an Android Parcel: writeToParcel writes phone, otpToken and
 * phoneToken in that order, and CREATOR.createFromParcel reads them back in the same order, so
 * both sides must change together.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable

data class CreateAccountPayload(
    val phone: String = "",
    val otpToken: String = "",
    val phoneToken: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(otpToken)
        parcel.writeString(phoneToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateAccountPayload> {
        override fun createFromParcel(parcel: Parcel): CreateAccountPayload {
            // The fields are non-null, so the written strings are never null and the !! checks
            // only fail on a mismatched or truncated parcel.
            return CreateAccountPayload(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreateAccountPayload?> {
            return arrayOfNulls(size)
        }
    }
}
