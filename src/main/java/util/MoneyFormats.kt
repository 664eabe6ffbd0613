package util

import app.util.MoneyFormatter
import app.util.PrefixFormat
import java.math.BigDecimal

/**
 * How formatMoney writes an amount: Standard is the usual "RM 12.50", WithCurrency puts the
 * ringgit prefix the caller gives before it.
 */
enum class AmountFormat { Standard, WithCurrency }

/** The receipts name the same formats MoneyFormat. */
typealias MoneyFormat = AmountFormat

/** A ringgit amount rounded to two decimals, e.g. "RM 12.50". */
fun formatAmount(amount: BigDecimal, prefixFormat: PrefixFormat = PrefixFormat.WithSpace): String =
    MoneyFormatter.format(amount, prefixFormat)

/**
 * The JVM name keeps this extension from clashing with the top-level formatAmount, which compiles
 * to the same signature.
 */
@JvmName("formatAmountOf")
fun BigDecimal.formatAmount(prefixFormat: PrefixFormat = PrefixFormat.WithSpace): String =
    formatAmount(this, prefixFormat)

/** A ringgit amount keeping every decimal beyond two, for unit prices such as "RM 2.055". */
fun BigDecimal.formatPreciseAmount(prefixFormat: PrefixFormat): String =
    MoneyFormatter.formatMoney(this, prefixFormat)

/**
 * Standard always writes WithSpace and ignores prefixFormat; only WithCurrency uses the one given.
 */
fun BigDecimal.formatMoney(format: AmountFormat, prefixFormat: PrefixFormat = PrefixFormat.WithSpace): String =
    when (format) {
        AmountFormat.Standard -> formatAmount(PrefixFormat.WithSpace)
        AmountFormat.WithCurrency -> formatAmount(prefixFormat)
    }

fun BigDecimal.format(prefixFormat: PrefixFormat): String = formatAmount(prefixFormat)

/**
 * toBigDecimal goes through the double's string form, so 0.1 stays 0.1 rather than its binary
 * expansion.
 */
fun Double.format(prefixFormat: PrefixFormat): String = toBigDecimal().format(prefixFormat)

/** This number with exactly [decimals] decimals, e.g. 12.5 with 3 gives "12.500". */
fun BigDecimal.format(decimals: Int): String = MoneyFormatter.formatDecimal(this, decimals)

/**
 * A quantity with [decimals] decimals (litres take three); without them, a count as it is, so 2.000
 * gives "2" and 1.5 gives "1.5".
 */
fun BigDecimal.formatQuantity(decimals: Int? = null): String =
    if (decimals == null) stripTrailingZeros().toPlainString() else format(decimals)

/** Points with thousands separators, e.g. 12345 gives "12,345". */
fun formatPoints(points: Int): String = MoneyFormatter.formatPoints(points)

/**
 * Unlike the Int overload, the BigDecimal and String ones go through MoneyFormatter.format, not
 * formatPoints.
 */
fun formatPoints(points: BigDecimal): String = MoneyFormatter.format(points)

fun formatPoints(points: String): String = MoneyFormatter.format(points)
