/*
 * Collects a six-digit code through a hidden digit-only edit field and mirrors each digit into six
 * OTPTextView boxes. Every change to the field runs the text watcher, which redraws the boxes from
 * the field's content and calls the listener once six digits are present. clear and setText write
 * the field and the boxes together, so the boxes follow whatever the field holds. The listener is
 * lateinit, so setListener must be called before a sixth digit can arrive.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.OtpEditTextBinding
import app.main.KeyboardUtils

class OTPEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val text: String
        get() = binding.editTextOtp.text.toString()

    private lateinit var listener: OnCompleteListener

    private val binding: OtpEditTextBinding =
        OtpEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Box order matches digit position, so index 0 shows the first digit.
     */
    val pinTextViews: List<OTPTextView> = listOf(
        binding.otpTextView1,
        binding.otpTextView2,
        binding.otpTextView3,
        binding.otpTextView4,
        binding.otpTextView5,
        binding.otpTextView6
    )

    init {
        // Rejects any key other than 0 to 9, so the boxes only ever show digits.
        binding.editTextOtp.keyListener = DigitsKeyListener.getInstance("0123456789")
        binding.editTextOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                if (text != null) {
                    if (!text.isEmpty()) {
                        val tl = text.length
                        // Clear every box after the last typed digit
                        pinTextViews.forEachIndexed { index, view -> if (index > tl - 1) view.clear() }
                        // Only the box for the newest digit is written, and earlier boxes keep
                        // what they showed: for "123", boxes 3 to 5 are cleared and box 2 shows
                        // "3".
                        pinTextViews[tl - 1].setText(text[tl - 1].toString())
                        if (tl == 6) {
                            listener.onComplete()
                        }
                    } else {
                        pinTextViews.forEach {
                            it.clear()
                        }
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.root.setOnClickListener { showKeyboard() }
    }

    fun clear() {
        pinTextViews.forEach {
            it.clear()
        }
        binding.editTextOtp.setText("")
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.editTextOtp)
    }

    fun showKeyboard() {
        KeyboardUtils.showKeyboard(binding.editTextOtp)
    }

    fun setListener(listener: OnCompleteListener) {
        this.listener = listener
    }

    fun setText(text: String) {
        clear()
        // Anything past six characters is dropped, so "1234567" becomes "123456".
        val textToSet = if (text.length > 6) text.substring(0, 6) else text
        binding.editTextOtp.setText(textToSet)
        textToSet.forEachIndexed { index, c ->
            pinTextViews[index].setText(c.toString())
        }
        if (text.length != 6) {
            binding.editTextOtp.setSelection(textToSet.length)
        }
    }

    interface OnCompleteListener {
        fun onComplete()
    }
}
