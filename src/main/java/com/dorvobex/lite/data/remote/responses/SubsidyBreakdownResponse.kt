/*
 * Maps a JSON subsidy breakdown onto Kotlin fields through Gson's SerializedName keys, with
 * amounts as BigDecimal and fuel kinds as FuelType.TypeEnum. Only isEligibleSubsidy is
 * non-nullable. The nested SubsidyBalanceChanges feeds isRunOutOfSubsidy, the one derived check.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.dataclass.FuelType
import java.math.BigDecimal

/**
 * Each SerializedName string must match the server's JSON key, while the Kotlin property name can
 * differ.
 */
data class SubsidyBreakdownResponse(
    @SerializedName("isEligibleSubsidy") val isEligibleSubsidy: Boolean,
    @SerializedName("subsidizedPrice") val subsidizedPrice: BigDecimal?,
    @SerializedName("marketPrice") val marketPrice: BigDecimal?,
    @SerializedName("userPurchaseAmount") val userPurchaseAmount: BigDecimal?,
    @SerializedName("userPurchaseAmountInTotal") val userPurchaseAmountInTotal: BigDecimal?,
    @SerializedName("userPurchaseQuantityInTotal") val userPurchaseQuantityInTotal: BigDecimal?,
    @SerializedName("subsidizedAmount") val subsidizedAmount: BigDecimal?,
    @SerializedName("subsidizedQuantity") val subsidizedQuantity: BigDecimal?,
    @SerializedName("rebateAmount") val rebateAmount: BigDecimal?,
    @SerializedName("isPartialSubsidyApplied") val isPartialSubsidyApplied: Boolean?,
    @SerializedName("amountPurchaseInMarketPrice") val amountPurchaseInMarketPrice: BigDecimal?,
    @SerializedName("quantityPurchaseInMarketPrice") val quantityPurchaseInMarketPrice: BigDecimal?,
    @SerializedName("subsidyBalanceChanges") val subsidyBalanceChanges: SubsidyBalanceChanges?,
    @SerializedName("typeOfFuel") val typeOfFuel: FuelType.TypeEnum?,
    @SerializedName("eligibleTypeOfFuel") val eligibleTypeOfFuel: FuelType.TypeEnum?
) {

    fun isRunOutOfSubsidy(): Boolean {
        val remainingBalance = subsidyBalanceChanges?.remaining
        // True only when remaining is present and at most zero: remaining 0 or -5 gives true, 3
        // gives false, and a missing balance gives false. The <= uses compareTo, so 0.00 also
        // counts as zero.
        return remainingBalance != null && remainingBalance <= BigDecimal.ZERO
    }
}
