/*
 * Shows one code position, either a dash image while it is empty or a digit in its place.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PinTextBinding

class OTPTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: PinTextBinding =
        PinTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Returns the box to its empty look.
     */
    fun clear() {
        binding.dashImage.visibility = VISIBLE
        binding.numberText.text = ""
    }

    fun setText(text: String) {
        // INVISIBLE hides the dash but keeps its space in the layout.
        binding.dashImage.visibility = INVISIBLE
        binding.numberText.text = text
    }
}
