package util

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets an amount field take at most [maxLength] characters in all and [decimals] digits after the
 * decimal point; an edit that would break either is refused.
 */
class DecimalInputFilter(private val maxLength: Int, private val decimals: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val point = result.indexOf('.')
        val wholeDigits = if (point < 0) result.length else point
        val fraction = if (point < 0) 0 else result.length - point - 1
        val accepted = result.count { it == '.' } <= 1 && result.all { it.isDigit() || it == '.' } &&
            wholeDigits <= maxLength && fraction <= decimals
        return if (accepted) null else ""
    }
}
