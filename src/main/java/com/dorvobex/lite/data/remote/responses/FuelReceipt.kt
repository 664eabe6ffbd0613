/*
 * Holds one fuel purchase receipt as parsed from JSON by Gson, and lets it be passed between
 * Android components as a Parcelable. writeToParcel writes every field in declaration order, and
 * the Parcel constructor reads them back in that same order. So adding, removing or reordering a
 * field means changing both together. Each nullable nested object is preceded by an int flag, 1
 * when present and 0 when null.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class FuelReceipt(
    val orderId: String = "",
    val invoiceNumber: String = "",
    val stationName: String = "",
    val loyaltyTransaction: LoyaltyTransaction? = null,
    val setelShareInfo: SetelShareInfo = SetelShareInfo(),
    @SerializedName("grandTotal")
    val grandTotal: Float = 0.00f,
    @SerializedName("transactionCreatedAt")
    val createdAt: Date? = null,
    @SerializedName("fuel")
    val fuelSection: FuelSection? = null,
    val isSubsidisedOrder: Boolean = false,
    val fuelSubsidy: FuelSubsidy? = null,
    val transactionId: String? = null
) : Parcelable {
    /**
     * Rebuilds a receipt from a Parcel filled by writeToParcel. The three leading strings use !!,
     * so a parcel holding a null in any of them throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let {
            LoyaltyTransaction.createFromParcel(
                parcel
            )
        },
        parcelableCreator<SetelShareInfo>().createFromParcel(parcel),
        parcel.readFloat(),
        parcel.readSerializable() as Date?,
        parcel.readInt().takeIf { it != 0 }?.let { FuelSection.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 } != null,
        parcel.readInt().takeIf { it != 0 }?.let { FuelSubsidy.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(invoiceNumber)
        parcel.writeString(stationName)
        if(loyaltyTransaction != null) {
            parcel.writeInt(1)
            loyaltyTransaction.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        this.setelShareInfo.writeToParcel(parcel, flags)
        parcel.writeFloat(this.grandTotal)
        // The Date goes through Java serialization, which also carries a null value.
        parcel.writeSerializable(this.createdAt)
        if(fuelSection != null) {
            parcel.writeInt(1)
            fuelSection.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        parcel.writeInt(if (isSubsidisedOrder) 1 else 0)
        if(fuelSubsidy != null) {
            parcel.writeInt(1)
            fuelSubsidy.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelReceipt> {
        override fun createFromParcel(parcel: Parcel): FuelReceipt {
            return FuelReceipt(parcel)
        }

        override fun newArray(size: Int): Array<FuelReceipt?> {
            return arrayOfNulls(size)
        }
    }
}
