/*
 * Holds a charge's start and completion times and any error message, and lets Android pass it
 * between components as a Parcel.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Charge(
        @SerializedName("started")
        val started: Date? = null,

        @SerializedName("completed")
        val completed: Date? = null,

        @SerializedName("errorMessage")
        val errorMessage: String? = null
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts values into the wrong fields.
     */
    internal constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(started)
        parcel.writeSerializable(completed)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the CREATOR name when rebuilding a Charge from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Charge> {
        override fun createFromParcel(parcel: Parcel): Charge {
            return Charge(parcel)
        }

        override fun newArray(size: Int): Array<Charge?> {
            return arrayOfNulls(size)
        }
    }
}
