/*
 * Decides the barcode's visibility and usability from card fields and a flag.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.data.local.database.LoyaltyCard

data class MesraBarcodeRule(
    val cardNumber: String? = null,
    val cardStatus: LoyaltyCard.Status? = null,
    val isPhysicalCard: Boolean = false,
    val isMesraBarcodeEnabled: Boolean = false,
    val mesraBarcodeDescription: MultilingualText = MultilingualText(),
) {
    /**
     * A null or FROZEN status disables it.
     */
    fun isEnabled(): Boolean = cardStatus != null && cardStatus != LoyaltyCard.Status.FROZEN
    /**
     * A frozen card with a number stays visible yet disabled.
     */
    fun isVisible(): Boolean = !cardNumber.isNullOrBlank() && cardStatus != null && isMesraBarcodeEnabled
}
