/*
 * Compound view that inflates its own layout into this LinearLayout and fills a title and
 * description from XML attributes.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorvobex.lite.R
import com.dorvobex.lite.databinding.SafetyGuidelineInstructionTextBinding

class SafetyGuidelineInstructionText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Passing true for attachToParent adds the inflated views as children of this layout.
     */
    private val binding =
        SafetyGuidelineInstructionTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SafetyGuidelineInstructionText).run {
            // Indices are positions in the styleable array; an unset attribute gives null, leaving
            // that text empty.
            binding.title.text = getString(1)
            binding.description.text = getString(0)
            // Returns the TypedArray for reuse, so it must not be read afterwards.
            recycle()
        }
    }
}
