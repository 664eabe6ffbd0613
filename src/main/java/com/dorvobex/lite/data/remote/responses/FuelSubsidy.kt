/*
 * Holds a fuel subsidy breakdown that Gson fills from JSON using the SerializedName keys, and lets
 * it be passed between Android components as a Parcelable. writeToParcel writes the fifteen fields
 * in declaration order. The Parcel constructor, reached through CREATOR.createFromParcel, reads
 * them back in that same order. Nothing in the parcel labels the fields, so both sides must stay
 * in step. BigDecimal values go through Java serialization and may be null.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

/**
 * The default of false for isEligibleSubsidy applies only to Kotlin callers that leave the
 * argument out. The Parcel constructor always passes a value, and that value can be null.
 */
data class FuelSubsidy(

    @SerializedName("subsidyTotalAmount")
    val subsidyTotalAmount: BigDecimal?,

    @SerializedName("subsidyPrice")
    val subsidyPrice: BigDecimal?,

    @SerializedName("marketPrice")
    val marketPrice: BigDecimal?,

    @SerializedName("isPartialSubsidyApplied")
    val isPartialSubsidyApplied: Boolean?,

    @SerializedName("userPurchaseAmount")
    val userPurchaseAmount: BigDecimal?,

    @SerializedName("userPurchaseAmountInTotal")
    val userPurchaseAmountInTotal: BigDecimal?,

    @SerializedName("userPurchaseQuantityInTotal")
    val userPurchaseQuantityInTotal: BigDecimal?,

    @SerializedName("amountFromSubsidyPrice")
    val amountFromSubsidyPrice: BigDecimal?,

    @SerializedName("quantityFromSubsidyPrice")
    val quantityFromSubsidyPrice: BigDecimal?,

    @SerializedName("quantityFromMarketPrice")
    val quantityFromMarketPrice: BigDecimal?,

    @SerializedName("amountFromMarketPrice")
    val amountFromMarketPrice: BigDecimal?,

    @SerializedName("rebateAmount")
    val rebateAmount: BigDecimal?,

    @SerializedName("balance")
    val balance: BigDecimal?,

    @SerializedName("totalEligibility")
    val totalEligibility: BigDecimal?,

    @SerializedName("isEligibleSubsidy")
    val isEligibleSubsidy: Boolean? = false
) : Parcelable {
    // Nullable booleans are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * This order must match the Parcel constructor exactly. Adding, removing or reordering a field
     * on only one side shifts every later read and can make one of the BigDecimal casts fail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(subsidyTotalAmount)
        parcel.writeSerializable(subsidyPrice)
        parcel.writeSerializable(marketPrice)
        // For example, null writes a single 0, true writes 1 then 1, and false writes 1 then 0.
        // The reader therefore takes either one int or two.
        if (isPartialSubsidyApplied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPartialSubsidyApplied) 1 else 0)
        }
        parcel.writeSerializable(userPurchaseAmount)
        parcel.writeSerializable(userPurchaseAmountInTotal)
        parcel.writeSerializable(userPurchaseQuantityInTotal)
        parcel.writeSerializable(amountFromSubsidyPrice)
        parcel.writeSerializable(quantityFromSubsidyPrice)
        parcel.writeSerializable(quantityFromMarketPrice)
        parcel.writeSerializable(amountFromMarketPrice)
        parcel.writeSerializable(rebateAmount)
        parcel.writeSerializable(balance)
        parcel.writeSerializable(totalEligibility)
        // This is the same presence-then-value encoding, and it is the last item written, matching
        // the final read in the constructor.
        if (isEligibleSubsidy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligibleSubsidy) 1 else 0)
        }
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelSubsidy> {
        override fun createFromParcel(parcel: Parcel): FuelSubsidy {
            return FuelSubsidy(parcel)
        }

        /**
         * Every slot starts as null, and the caller fills it.
         */
        override fun newArray(size: Int): Array<FuelSubsidy?> {
            return arrayOfNulls(size)
        }
    }
}
