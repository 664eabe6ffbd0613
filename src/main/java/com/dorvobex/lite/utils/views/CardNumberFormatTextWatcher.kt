/*
 * Formats card-number input in an editable TextView by attaching spans that visually separate
 * digit groups, with either a drawn delimiter or extra pixel padding, while the stored text stays
 * unchanged apart from truncation. The watcher's afterTextChanged runs the companion
 * formatCardNumber, which strips old spans, truncates to maxLength, validates each complete group
 * and re-adds one span at the last character of every group that is followed by more text. Spans
 * of the two nested ReplacementSpan types change only measured width and drawing. Other
 * TextWatchers can be chained, and they are called after formatting has run.
 */
package com.dorvobex.lite.utils.views

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import android.widget.TextView
import com.dorvobex.lite.utils.CardUtils.FormatGroup
import com.dorvobex.lite.utils.CardUtils.FormatGroup.CardInputFormat
import kotlin.jvm.internal.Ref

class CardNumberFormatTextWatcher(
    textView: TextView,
    private var inputGrouping: Array<FormatGroup>,
    private var delimiter: String?,
    onFormatValidationError: ((CardInputFormat) -> Unit)?
) : TextWatcher {
    /**
     * Extra width added after each group end in padding mode. It is set from the TextView's font
     * at construction.
     */
    private var paddingPx = 0
    /**
     * -1 means no length limit, because truncateAt only cuts when the cutoff is above zero.
     */
    private var maxLength = -1
    /**
     * Re-entrancy guard. Truncation inside formatCardNumber edits the Editable, which calls
     * afterTextChanged again, and this flag makes that nested call return before it formats or
     * notifies chained watchers.
     */
    private var isFormatting = false

    private val additionalWatchers = ArrayList<TextWatcher>()

    init {
        setPaddingFromEm(textView, 1.0f)
        Companion.formatErrorListener = onFormatValidationError
    }

    fun addWatcher(textWatcher: TextWatcher) {
        additionalWatchers.add(textWatcher)
    }

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    fun setPaddingFromEm(textView: TextView, em: Float) {
        // The padding is em times the measured width of "x" in the view's paint. For example, if
        // "x" measures 20px, then 1.0 gives 20px.
        setPaddingPx((em * textView.paint.measureText("x")).toInt())
    }

    fun setPaddingPx(paddingPx: Int) {
        this.paddingPx = paddingPx
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        additionalWatchers.forEach {
            it.beforeTextChanged(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        additionalWatchers.forEach {
            it.onTextChanged(s, start, before, count)
        }
    }

    /**
     * Chained watchers get afterTextChanged only after formatting, so they see the truncated text.
     * Their before/on callbacks are also forwarded during the nested edits made by truncation.
     */
    override fun afterTextChanged(s: Editable) {
        if (isFormatting) {
            return
        }

        isFormatting = true

        formatCardNumber(s, paddingPx, maxLength, inputGrouping, delimiter)

        isFormatting = false

        additionalWatchers.forEach {
            it.afterTextChanged(s)
        }
    }

    /**
     * Widens the span's characters by paddingPx but draws only the characters, which leaves blank
     * space after the group's last digit.
     */
    class PaddingSpan(private val paddingPx: Int) : ReplacementSpan() {
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val textLength = end - start
            val widths = FloatArray(textLength)
            paint.getTextWidths(text, start, end, widths)

            // Starts from the padding and then adds each character width, each truncated to an
            // int.
            var totalWidth = paddingPx

            for (i in 0 until textLength) {
                totalWidth += widths[i].toInt()
            }

            return totalWidth
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    /**
     * Reports its characters' width plus the delimiter's width, then draws the delimiter right
     * after them. The delimiter is never inserted into the Editable, so the text keeps only the
     * typed characters.
     */
    class DelimiterSpan(private val delimiter: String) : ReplacementSpan() {
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val textLength = end - start
            val widths = FloatArray(textLength)
            paint.getTextWidths(text, start, end, widths)

            var totalWidth = paint.measureText(delimiter, 0, delimiter.length).toInt()

            for (i in 0 until textLength) {
                totalWidth += widths[i].toInt()
            }

            return totalWidth
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val substring = text.subSequence(start, end).toString()
            canvas.drawText(substring, 0, substring.length, x, y.toFloat(), paint)
            canvas.drawText(
                delimiter,
                x + paint.measureText(substring),
                y.toFloat(),
                paint
            )
        }
    }

    companion object {
        /**
         * Shared by every instance. Each constructed watcher replaces it, and it is invoked with
         * the type of the group that failed validation.
         */
        private var formatErrorListener: ((CardInputFormat) -> Unit)? = null

        fun formatCardNumber(
            ccNumber: Editable,
            paddingPx: Int,
            inputGrouping: Array<FormatGroup>
        ) {
            formatCardNumber(ccNumber, paddingPx, -1, inputGrouping, null)
        }

        fun formatCardNumber(
            ccNumber: Editable,
            paddingPx: Int,
            maxLength: Int,
            inputGrouping: Array<FormatGroup>
        ) {
            formatCardNumber(ccNumber, paddingPx, maxLength, inputGrouping, null)
        }

        fun formatCardNumber(
            ccNumber: Editable,
            paddingPx: Int,
            maxLength: Int,
            inputGrouping: Array<FormatGroup>,
            delimiter: String?
        ) {
            // A mutable holder, so truncateAt can update the length this method keeps using after
            // it deletes text.
            val textLength = Ref.IntRef()
            textLength.element = ccNumber.length

            val length = ccNumber.length

            // Only spans of the current mode are removed, and the mode is chosen by whether a
            // delimiter is given.
            if (delimiter != null) {
                val delimiterSpans = ccNumber.getSpans(
                    0,
                    length,
                    DelimiterSpan::class.java
                )

                for (delimiterSpan in delimiterSpans) {
                    ccNumber.removeSpan(delimiterSpan)
                }
            } else {
                val paddingSpans = ccNumber.getSpans(
                    0,
                    length,
                    PaddingSpan::class.java
                )

                for (paddingSpan in paddingSpans) {
                    ccNumber.removeSpan(paddingSpan)
                }
            }

            truncateAt(textLength, ccNumber, maxLength, false)

            var start = 0
            for (group in inputGrouping) {
                // Groups of type Length are not validated, and any other group is checked only
                // once all of its characters are present.
                if (group.groupType != CardInputFormat.Length) {
                    val end = start + group.length

                    if (end <= textLength.element) {
                        val value = ccNumber.subSequence(start, end).toString()
                        if (!group.isValid(value)) {
                            // Forced truncation keeps the invalid group and drops everything after
                            // it. Returning here leaves spans unset for this group and all later
                            // ones.
                            truncateAt(textLength, ccNumber, end, true)
                            formatErrorListener?.invoke(group.groupType)
                            return
                        }
                    }
                }

                start += group.length
                // With groups 4,4,4,4 and 16 characters, spans go on indices 3, 7 and 11. At start
                // 16 the loop stops, so nothing follows the final group.
                if (textLength.element <= start) {
                    break
                }

                ccNumber.setSpan(
                    if (delimiter != null) DelimiterSpan(delimiter) else PaddingSpan(
                        paddingPx
                    ),
                    start - 1,
                    start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        private fun truncateAt(
            length: Ref.IntRef,
            text: Editable,
            endCutoff: Int,
            force: Boolean
        ) {
            // Cuts only when the text is at least endCutoff long. For example, with a cutoff of 19
            // and a length of 20, the last character is deleted, while at exactly 19 the replace
            // removes nothing. force skips that check.
            if ((endCutoff > 0 && length.element > endCutoff - 1) || force) {
                text.replace(endCutoff, length.element, "")
                length.element = endCutoff
            }
        }
    }
}
