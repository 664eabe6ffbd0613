/*
 * Builds a receipt points breakdown from a point-history entry, or returns null when the entry
 * shows no breakdown.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.local.database.PointHistory

fun PointHistory.toMesraReceiptPointsBreakdown(): MesraReceiptPointsBreakdown? {
    val extraInfo = extraInfo
    val fuelVolume = extraInfo?.fuelVolume

    // Only successful or pending earns with a whole-litre volume qualify; a volume of 0.9
    // truncates to 0 and returns null.
    if (type != PointHistory.Type.EARN || status == PointHistory.Status.FAILED || extraInfo == null ||
        fuelVolume == null || fuelVolume.toFloat().toInt() <= 0
    ) {
        return null
    }

    return MesraReceiptPointsBreakdown(
        fuelVolume = fuelVolume.toFloat(),
        vendorPointAmount = extraInfo.vendorPointAmount,
        vendorPointMultiplier = extraInfo.vendorPointMultiplier,
        bonusPointAmount = bonusTransaction?.amount,
        bonusPointMultiplier = bonusTransaction?.membershipPointMultiplier,
        membershipTierTitle = bonusTransaction?.membershipTierTitle ?: extraInfo.membershipTierTitle
    )
}
