/*
 * A Parcelable limit on a top-up, either a money range with a minimum and maximum or a cap on
 * redeemable points.
 */
package com.dorvobex.lite.topup.bank

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

sealed class TopupLimit : Parcelable {
    @Parcelize
    class AmountRange(
        val minAmount: BigDecimal,
        val maxAmount: BigDecimal
    ) : TopupLimit()

    @Parcelize
    class PointsLimit(val maxRedeemablePoints: Int) : TopupLimit()
}
