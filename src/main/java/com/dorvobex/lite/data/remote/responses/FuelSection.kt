/*
 * Describes the fuel part of a receipt, mapped from the JSON keys fuelGrade, pumpId and order. It
 * goes through a Parcel as the grade's name, then the pump id, then the order's own fields, in
 * that order on both write and read.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.dataclass.FuelGrade

data class FuelSection(
    @SerializedName("fuelGrade") val fuelGrade: FuelGrade,
    @SerializedName("pumpId") val pumpId: String,
    @SerializedName("order") val order: FuelSectionOrder
) : Parcelable {
    constructor(parcel: Parcel) : this(
        FuelGrade.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        FuelSectionOrder.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fuelGrade.name)
        parcel.writeString(pumpId)
        order.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<FuelSection> {
        override fun createFromParcel(parcel: Parcel): FuelSection {
            return FuelSection(parcel)
        }

        override fun newArray(size: Int): Array<FuelSection?> {
            return arrayOfNulls(size)
        }
    }
}
