/*
 * Holds a membership tier's level and name, and writes them to a Parcel as an int followed by a
 * string.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MembershipTierInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("name")
    val name: String
) : Parcelable {
    /**
     * The fields are read back in the order they were written, and the !! makes this constructor
     * throw if the parcel holds a null name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MembershipTierInfo> {
        override fun createFromParcel(parcel: Parcel): MembershipTierInfo {
            return MembershipTierInfo(parcel)
        }

        override fun newArray(size: Int): Array<MembershipTierInfo?> {
            return arrayOfNulls(size)
        }
    }
}
