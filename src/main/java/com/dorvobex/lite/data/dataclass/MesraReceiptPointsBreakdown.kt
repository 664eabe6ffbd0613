/*
 * Carries the fuel-litre and point figures shown in a fuel receipt's points breakdown.
 */
package com.dorvobex.lite.data.dataclass

data class MesraReceiptPointsBreakdown(
    val fuelVolume: Float,
    val vendorPointAmount: Float?,
    val vendorPointMultiplier: Float?,
    val bonusPointAmount: Float?,
    val bonusPointMultiplier: Float?,
    val membershipTierTitle: String?
)
