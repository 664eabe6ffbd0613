/*
 * Holds a from/to integer pair that Gson fills from matching JSON keys and that Android passes
 * between components as a Parcelable.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeSlot(
    @SerializedName(value = "from")
    val from: Int,
    @SerializedName(value = "to")
    val to: Int
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(from)
        out.writeInt(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSlot> {
        /**
         * Reads from before to, matching the write order above; changing either order swaps the
         * bounds.
         */
        override fun createFromParcel(parcel: Parcel): TimeSlot = TimeSlot(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<TimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
