package com.dorvobex.lite.data.local.database

import com.dorvobex.lite.data.dataclass.PaymentMethodType
import java.math.BigDecimal

data class PaymentMethod(
    val id: String,
    val isInUse: Boolean,
    val balance: BigDecimal,
    val isBlocked: Boolean,
    val type: PaymentMethodType,
    // Wallet Limit defaults to 500
    val walletLimit: BigDecimal = BigDecimal(500),
    val isSubsidySupported: Boolean? = true
) {
    /**
     * Derived from type when the object is built; a copy with another type recomputes both flags.
     */
    val isSetelWallet = type == PaymentMethodType.SETEL_WALLET
    val isSetelShare = type == PaymentMethodType.SETEL_SHARE
}
