/*
 * Tracks a PIN that is typed through appendDigit, deleteDigit and clearPin in a text view, and
 * lights one of six dots per character. Each change runs the text watcher. The watcher selects the
 * dot at the current length, deselects the dots after it, and passes the PIN to the completion
 * callback once it holds six or more characters. The callback does nothing by default, so
 * setOnComplete is optional.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.PinDotsBinding

class PinDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: PinDotsBinding =
        PinDotsBinding.inflate(LayoutInflater.from(context), this, true)

    private var pinDots: List<View> = listOf(
        binding.dot1,
        binding.dot2,
        binding.dot3,
        binding.dot4,
        binding.dot5,
        binding.dot6
    )

    val pinText: String
        get() = binding.textViewPin.text.toString()

    private var onCompleteFunction: (String) -> Unit = {}

    init {
        binding.textViewPin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                if (text == null || text.isEmpty()) {
                    pinDots.forEach {
                        it.isSelected = false
                    }
                } else {
                    // Index of the last entered character: after deleting from "1234" to "123", tl
                    // is 2, so dots 3 to 5 are cleared and dot 2 stays selected.
                    val tl = text.length - 1
                    pinDots.forEachIndexed { index, view -> if (index > tl) view.isSelected = false }
                    pinDots[tl].isSelected = true
                    if (binding.textViewPin.length() >= 6) {
                        onCompleteFunction.invoke(pinText)
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    fun appendDigit(text: String) {
        binding.textViewPin.append(text)
    }

    fun deleteDigit() {
        // On an empty PIN, dropLast returns an empty string, so deleting changes nothing.
        binding.textViewPin.setText(binding.textViewPin.text.dropLast(1))
    }

    fun clearPin() {
        binding.textViewPin.setText("")
    }

    fun setOnComplete(onComplete: (String) -> Unit) {
        onCompleteFunction = onComplete
    }
}
