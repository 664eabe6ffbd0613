package app.util

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats ringgit amounts, Mesra points and plain decimals. Digits always use English symbols
 * ("1,234.50") whatever the device locale, so amounts read the same in every app language.
 */
object MoneyFormatter {

    /**
     * The symbols are shared, but every call builds its own DecimalFormat, so no formatter
     * instance is shared between calls.
     */
    private val symbols = DecimalFormatSymbols(Locale.ENGLISH)

    /**
     * A ringgit amount in [prefixFormat], rounded by [scaleMode]; a negative amount takes a
     * leading "-" in the sign slot of the format, so -5 with WithSpace gives "- RM 5.00".
     */
    fun format(
        amount: BigDecimal,
        prefixFormat: PrefixFormat,
        scaleMode: ScaleMode = ScaleMode.TwoDecimals
    ): String {
        // The sign is dropped here and restored by withPrefix, so the formatted number never
        // carries its own minus.
        val scaled = scaleMode.applyScale(amount.abs())
        // Exactly the scaled value's decimals are shown. A negative scale, as in 1E+3, becomes 0
        // decimals.
        val number = grouped(scaled.scale().coerceAtLeast(0), scaled.scale().coerceAtLeast(0))
            .apply { roundingMode = scaleMode.roundingMode }
            .format(scaled)
        return withPrefix(number, prefixFormat, amount.signum() < 0)
    }

    /**
     * Whole points with thousands separators, e.g. 12345 gives "12,345"; any fraction is dropped.
     */
    fun format(points: BigDecimal): String = grouped(0, 0).format(points.toBigInteger())

    fun format(points: Int): String = grouped(0, 0).format(points.toLong())

    /**
     * Re-formats typed points text: separators are removed before reading it, and text holding no
     * number is returned as it is.
     */
    fun format(text: String): String {
        // Only the grouping separator is removed, so "1,234" reads as 1234 and is shown again as
        // "1,234"; "12a" comes back unchanged.
        val plain = text.replace(symbols.groupingSeparator.toString(), "").trim()
        return plain.toBigDecimalOrNull()?.let { format(it) } ?: text
    }

    /**
     * [value] with exactly [decimals] decimals and no separators, e.g. (3.1, 6) gives "3.100000".
     */
    fun format(value: Double, decimals: Int): String = formatDecimal(value, decimals)

    /**
     * Rounding uses DecimalFormat's default HALF_EVEN, so 0.125 with 2 decimals gives "0.12".
     */
    fun formatDecimal(value: Double, decimals: Int): String =
        plain(decimals).format(value)

    fun formatDecimal(value: BigDecimal, decimals: Int): String =
        plain(decimals).format(value)

    /**
     * A ringgit amount that keeps every significant decimal beyond the usual two, for unit prices
     * such as "RM 2.055"; an amount with fewer decimals still shows two.
     */
    fun formatMoney(amount: BigDecimal, prefixFormat: PrefixFormat): String {
        // For example, 2.0550 strips to 2.055 (scale 3) and gives "2.055". 5 and 100 strip to
        // scale 0 and -2, which are raised to 2 and give "5.00" and "100.00".
        val decimals = amount.stripTrailingZeros().scale().coerceAtLeast(2)
        val number = grouped(decimals, decimals).format(amount.abs())
        return withPrefix(number, prefixFormat, amount.signum() < 0)
    }

    /**
     * A ringgit amount rounded to two decimals.
     */
    fun formatCurrency(amount: BigDecimal, prefixFormat: PrefixFormat): String =
        format(amount, prefixFormat, ScaleMode.TwoDecimals)

    /** A points balance, e.g. "12,345". */
    fun formatBalance(balance: Int): String = format(balance)

    /** A points amount without a sign, e.g. -200 gives "200". */
    fun formatPoints(points: Int): String = format(Math.abs(points))

    /**
     * A points amount with its sign: "-200" for a negative amount, "+200" for a positive one when
     * [showPlus] is set, otherwise no sign.
     */
    fun formatSigned(points: Int, showPlus: Boolean): String {
        val sign = when {
            points < 0 -> "-"
            points > 0 && showPlus -> "+"
            else -> ""
        }
        return sign + format(Math.abs(points))
    }

    /**
     * The format string receives the number first, then the sign ("-" or empty). trim drops any
     * space left at either end.
     */
    private fun withPrefix(number: String, prefixFormat: PrefixFormat, negative: Boolean): String =
        String.format(Locale.ENGLISH, prefixFormat.format, number, if (negative) "-" else "").trim()

    private fun grouped(minDecimals: Int, maxDecimals: Int): DecimalFormat =
        DecimalFormat("#,##0", symbols).apply {
            minimumFractionDigits = minDecimals
            maximumFractionDigits = maxDecimals
        }

    private fun plain(decimals: Int): DecimalFormat =
        DecimalFormat("0", symbols).apply {
            minimumFractionDigits = decimals
            maximumFractionDigits = decimals
        }
}

/** This number with exactly [decimals] decimals, e.g. 12.5f with 3 gives "12.500". */
fun Float.format(decimals: Int): String = MoneyFormatter.format(toDouble(), decimals)
