/*
 * Describes which purchase limit a user has reached and turns it into display text. Each sealed
 * variant carries optional charge limit, accumulated amount and per-transaction limit figures.
 * Every variant here calls the no-argument base constructor, so DailyTransactionCount and None
 * report null for all three amounts. getTitleRes and getMessage both check isLimited or the
 * isTelteVel flag to choose between two sets of strings, then pick one string by variant.
 */
package com.dorvobex.lite.data.dataclass

import android.content.Context
import com.dorvobex.lite.R
import java.math.BigDecimal
import app.util.PrefixFormat
import app.util.MoneyFormatter

sealed class UserAccumulationStatus(
    private val baseChargeLimit: BigDecimal? = null,
    private val baseChargeAccumulation: BigDecimal? = null,
    private val baseSingleTransactionLimit: BigDecimal? = null
) {

    data class DailyCharge(
        override val chargeLimit: BigDecimal? = null,
        override val chargeAccumulation: BigDecimal? = null,
        override val singleTransactionLimit: BigDecimal? = null
    ) : UserAccumulationStatus()

    data class MonthlyCharge(
        override val chargeLimit: BigDecimal? = null,
        override val chargeAccumulation: BigDecimal? = null,
        override val singleTransactionLimit: BigDecimal? = null
    ) : UserAccumulationStatus()

    data class AnnuallyCharge(
        override val chargeLimit: BigDecimal? = null,
        override val chargeAccumulation: BigDecimal? = null,
        override val singleTransactionLimit: BigDecimal? = null
    ) : UserAccumulationStatus()

    /**
     * This variant inherits a null chargeLimit and chargeAccumulation, so isLimited compares 0
     * with 0 and returns true.
     */
    data class SingleTransactionLimit(
        override val singleTransactionLimit: BigDecimal? = null
    ) : UserAccumulationStatus()

    data object DailyTransactionCount : UserAccumulationStatus()

    data object None : UserAccumulationStatus()

    open val chargeLimit: BigDecimal?
        get() = baseChargeLimit

    open val chargeAccumulation: BigDecimal?
        get() = baseChargeAccumulation

    open val singleTransactionLimit: BigDecimal?
        get() = baseSingleTransactionLimit

    fun getTitleRes(isTelteVel: Boolean = false): Int {
        // The period title strings are used when the limit is used up or the flag is set;
        // otherwise the "with amount" exceed strings are used.
        val (dailyTitleRes, monthlyTitleRes, annuallyTitleRes) = when (isLimited() || isTelteVel) {
            true -> Triple(
                R.string.title_daily_purchase_limit,
                R.string.title_monthly_purchase_limit,
                R.string.title_annual_purchase_limit
            )
            else -> Triple(
                R.string.exceed_purchase_limit_daily_with_amount,
                R.string.exceed_purchase_limit_monthly_with_amount,
                R.string.exceed_purchase_limit_annual_with_amount
            )
        }
        // Only the three charge variants use the triple. DailyTransactionCount and None both fall
        // through to the transaction-count title.
        return when (this) {
            is DailyCharge -> dailyTitleRes
            is MonthlyCharge -> monthlyTitleRes
            is AnnuallyCharge -> annuallyTitleRes
            is SingleTransactionLimit -> R.string.title_single_transaction_limit
            else -> R.string.title_daily_number_transaction_limit
        }
    }

    fun getMessage(context: Context, isTelteVel: Boolean = false): String {
        val (dailyResultRes, monthlyResultRes, annuallyResultRes) = when (isLimited() || isTelteVel) {
            true -> Triple(
                R.string.exceed_purchase_limit_daily_reset,
                R.string.exceed_purchase_limit_mothly_reset,
                R.string.exceed_purchase_limit_annual_reset
            )
            else -> Triple(
                R.string.exceed_purchase_limit_daily_description,
                R.string.exceed_purchase_limit_mothly_description,
                R.string.exceed_purchase_limit_annual_description
            )
        }
        // As in getTitleRes, limited or flagged status selects the reset strings, and other status
        // selects the description strings.
        return when (this) {
            is DailyCharge -> context.getString(dailyResultRes)
            is MonthlyCharge -> context.getString(monthlyResultRes)
            is AnnuallyCharge -> context.getString(annuallyResultRes)
            is SingleTransactionLimit -> context.getString(
                R.string.maximum_payment_amount_with_dot,
                singleTransactionLimit?.let { MoneyFormatter.format(it, PrefixFormat.WithoutSpace) })
            else -> context.getString(R.string.message_daily_number_transaction_limit)
        }
    }

    fun isLimited(): Boolean {
        val limit = chargeLimit ?: BigDecimal.ZERO
        val accumulation = chargeAccumulation ?: BigDecimal.ZERO
        // compareTo ignores BigDecimal scale. Limit 100000 minus accumulation 100000 gives 0, so
        // true; 100000 minus 40000 gives 60000, so false.
        return limit.minus(accumulation).compareTo(BigDecimal.ZERO) <= 0
    }
}
