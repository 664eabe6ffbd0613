/*
 * Room row for one payment method with its balance, block state, type and daily wallet limit;
 * isInUse and walletLimit are stored under the columns isUsed and walletDailyLimit.
 */
package com.dorvobex.lite.data.local.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.dorvobex.lite.data.dataclass.PaymentMethodType
import java.math.BigDecimal

@Entity
data class PaymentMethod(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "isUsed")
    val isInUse: Boolean,
    val balance: BigDecimal,
    val isBlocked: Boolean,
    val type: PaymentMethodType,
    // Wallet Limit defaults to 500
    @ColumnInfo(name = "walletDailyLimit")
    val walletLimit: BigDecimal = BigDecimal(500),
    val isSubsidySupported: Boolean? = true
) {
    /**
     * Room ignores these flags; each is worked out from type when the object is built, so it
     * always matches type.
     */
    @Ignore
    val isSetelWallet = type == PaymentMethodType.SETEL_WALLET
    @Ignore
    val isSetelShare = type == PaymentMethodType.SETEL_SHARE
}
