/*
 * Holds the fuel types a subsidy accepts and sends them through a Parcel by enum name.
 * writeToParcel writes a count and then one name per type, and CREATOR reads them back in that
 * same order.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FuelSubsidySupportedFuelTypes(
    @SerializedName("supportedFuelTypes") val supportedFuelTypes: List<FuelType.TypeEnum> = listOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FuelSubsidySupportedFuelTypes> {
        /**
         * Reads the count, then that many names; an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = FuelSubsidySupportedFuelTypes(
            MutableList(parcel.readInt()) { FuelType.TypeEnum.valueOf(parcel.readString()!!) }
        )

        override fun newArray(size: Int) = arrayOfNulls<FuelSubsidySupportedFuelTypes?>(size)
    }

    override fun describeContents() = 0

    /**
     * An empty list supports no type.
     */
    fun isSupported(selectedFuelType: FuelType.TypeEnum?): Boolean = selectedFuelType in supportedFuelTypes

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Null entries are dropped before counting, so the count matches the names written.
            val types = supportedFuelTypes.filterNotNull()
            writeInt(types.size)
            types.forEach { type ->
                writeString(type.name)
            }
        }
    }
}
