package com.dorvobex.lite.registration

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

/**
 * Customized phone edit text.
 * Only accepts digits, at most 10 of them, and cuts out the leading zeros of text entered at the start.
 */

class PhoneEditText(context: Context, attrs: AttributeSet?): AppCompatEditText(context, attrs) {

    /**
     * Runs before the length filter, so source is not yet capped to the remaining room.
     */
    private val filter: InputFilter =
        InputFilter {source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            stripLeadingZeros(source, start, end, dest, dstart, dend)
        }

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        // LengthFilter caps the field at 10 characters after the zero-stripping filter sees the
        // input.
        filters = arrayOf(filter, InputFilter.LengthFilter(10))
        // Restricts keys to digits, so characters the phone input type allows, such as "+", are
        // rejected.
        keyListener = DigitsKeyListener.getInstance("0123456789")
    }

    private fun stripLeadingZeros(source: CharSequence,
                                  start: Int,
                                  end: Int,
                                  dest: Spanned?,
                                  dstart: Int,
                                  dend: Int): CharSequence? {
        var newSource = source.toString()
        // Only text inserted at position 0 is stripped; zeros typed later are kept. Returning null
        // keeps the input unchanged. Example: pasting "0123" at the start yields "123"; "000"
        // yields "".
        return if (dstart == 0 && source.startsWith("0")) {
            while (newSource.startsWith("0")) {
                newSource = newSource.substring(1)
            }

            newSource
        } else {
            null
        }
    }
}
