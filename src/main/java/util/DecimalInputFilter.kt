package util

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only text that stays a decimal number with at most [maxIntegerDigits] digits before
 * the point and [maxDecimalDigits] after it.
 */
class DecimalInputFilter(
    private val maxIntegerDigits: Int,
    private val maxDecimalDigits: Int,
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text as it would read after the edit, so the whole result is checked, not only the
        // typed part.
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        // Both parts may be empty, so "", "." and "12." pass; with 3 and 2, "1234" and "1.234" are
        // refused.
        val pattern = Regex("\\d{0,$maxIntegerDigits}(\\.\\d{0,$maxDecimalDigits})?")
        // Null keeps the change as typed; an empty string drops it.
        return if (pattern.matches(result)) null else ""
    }
}
