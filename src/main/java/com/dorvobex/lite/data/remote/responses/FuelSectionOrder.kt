/*
 * Carries the amount, volume and unit price of a completed fuel order, parcelled as three
 * consecutive floats.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuelSectionOrder(
    @SerializedName("completedAmount")
    val completedAmount: Float,
    @SerializedName("completedVolume")
    val completedVolume: Float,
    @SerializedName("pricePerUnit")
    val pricePerUnit: Float
) : Parcelable {
    /**
     * Reads the floats in the same order that writeToParcel writes them: amount, volume, then
     * price. Because all three share one type, swapping the order on either side would mix the
     * values up without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(completedAmount)
        parcel.writeFloat(completedVolume)
        parcel.writeFloat(pricePerUnit)
    }

    companion object CREATOR : Parcelable.Creator<FuelSectionOrder> {
        override fun createFromParcel(parcel: Parcel): FuelSectionOrder {
            return FuelSectionOrder(parcel)
        }

        override fun newArray(size: Int): Array<FuelSectionOrder?> {
            return arrayOfNulls(size)
        }
    }
}
