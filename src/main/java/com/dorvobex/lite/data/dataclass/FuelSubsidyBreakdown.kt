/*
 * Carries one fuel purchase's price, quantity and subsidy figures plus display flags between
 * Android components as a hand-written Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order and format: BigDecimals as Serializable values, booleans as
 * ints 1 or 0, and the nullable fuel type as a presence int followed by its enum name.
 */
package com.dorvobex.lite.data.dataclass

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class FuelSubsidyBreakdown(
    val isEligibleSubsidy: Boolean,
    val marketPrice: BigDecimal,
    val subsidizedPrice: BigDecimal,
    val typeOfFuel: FuelType.TypeEnum?,
    val userPurchaseAmountInTotal: BigDecimal,
    val userPurchaseQuantityInTotal: BigDecimal,
    val amountPurchaseInMarketPrice: BigDecimal,
    val quantityPurchaseInMarketPrice: BigDecimal,
    val subsidizedAmount: BigDecimal,
    val subsidizedQuantity: BigDecimal,
    val fuelSubsidyAmount: BigDecimal,
    val userPurchaseAmount: BigDecimal,
    val hasBanner: Boolean,
    val hasPartialCalculation: Boolean,
    val isRunOutOfSubsidy: Boolean,
    val remainingSubsidy: BigDecimal,
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEligibleSubsidy) 1 else 0)
        parcel.writeSerializable(marketPrice)
        parcel.writeSerializable(subsidizedPrice)
        // The leading int tells the reader whether an enum name follows, so a null type writes no
        // string at all.
        if (typeOfFuel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(typeOfFuel.name)
        }
        parcel.writeSerializable(userPurchaseAmountInTotal)
        parcel.writeSerializable(userPurchaseQuantityInTotal)
        parcel.writeSerializable(amountPurchaseInMarketPrice)
        parcel.writeSerializable(quantityPurchaseInMarketPrice)
        parcel.writeSerializable(subsidizedAmount)
        parcel.writeSerializable(subsidizedQuantity)
        parcel.writeSerializable(fuelSubsidyAmount)
        parcel.writeSerializable(userPurchaseAmount)
        // The reader treats any nonzero int as true, so these three flags round-trip as 1 for true
        // and 0 for false.
        parcel.writeInt(if (hasBanner) 1 else 0)
        parcel.writeInt(if (hasPartialCalculation) 1 else 0)
        parcel.writeInt(if (isRunOutOfSubsidy) 1 else 0)
        parcel.writeSerializable(remainingSubsidy)
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, so the companion object keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<FuelSubsidyBreakdown> {
        override fun createFromParcel(parcel: Parcel): FuelSubsidyBreakdown {
            // Arguments are read by position in the exact write order. A reordered field, or a
            // stored name that is not in TypeEnum, makes reading fail, because valueOf throws and
            // the non-null casts fail.
            return FuelSubsidyBreakdown(
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                if(parcel.readInt() != 0) FuelType.TypeEnum.valueOf(parcel.readString() as String) else null,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
            )
        }

        /**
         * The framework fills the null slots of this array itself.
         */
        override fun newArray(size: Int): Array<FuelSubsidyBreakdown?> {
            return arrayOfNulls(size)
        }
    }
}
