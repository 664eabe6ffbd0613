/*
 * Upper-cases the hint, applies a hint style, and moves the built-in end icon to one of two
 * positions chosen by a styleable attribute. If the view has not been laid out yet, the hint
 * change waits for the first layout pass. It does this through a listener that removes itself, so
 * the change runs once; otherwise it is applied at once.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import util.dpToPxFloat
import util.dpToPxInt
import com.google.android.material.textfield.TextInputLayout
import com.dorvobex.lite.R
import java.util.Locale

class SetelTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle) {
    init {
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    // Uses the device's default locale, so the case rules follow the user's
                    // language.
                    hint = hint?.toString()?.uppercase(Locale.getDefault())
                    setHintTextAppearance(R.style.TextAppearance_Setel_HintText)
                }
            })
        } else {
            hint = hint?.toString()?.uppercase(Locale.getDefault())
            setHintTextAppearance(R.style.TextAppearance_Setel_HintText)
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetelTextInputLayout)

        // Value 1 drops the icon's gravity so it sits at the frame's top start, with a 21dp top
        // margin and a 16dp shift right; any other value shifts it 16dp right and 12dp down.
        if (typedArray.getInt(R.styleable.SetelTextInputLayout_endIconPosition, 0) == 1) {
            val endIcon = findViewById<ImageView>(R.ViewIds.text_input_end_icon)
            endIcon.translationX = 16f.dpToPxFloat()
            (endIcon.layoutParams as FrameLayout.LayoutParams).apply {
                this.gravity = Gravity.NO_GRAVITY
                setMargins(leftMargin, 21.dpToPxInt(), rightMargin, bottomMargin)
            }
        } else {
            findViewById<ImageView>(R.ViewIds.text_input_end_icon).apply {
                translationY = 12f.dpToPxFloat()
                translationX = 16f.dpToPxFloat()
            }
        }

        typedArray.recycle()
    }
}
