/*
 * Models a top-up amount as either a custom entry bounded by a minimum and maximum, or one fixed
 * preset value.
 */
package com.dorvobex.lite.topup.bank

import java.math.BigDecimal

sealed class TopupAmount {
    data class CustomAmount(
        val minAllowedAmount: BigDecimal,
        val maxAllowedAmount: BigDecimal,
    ) : TopupAmount()

    data class PresetAmount(val monetaryAmount: BigDecimal) : TopupAmount()
}
