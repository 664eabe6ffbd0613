/*
 * Extends the Material text input layout with two styling changes. It uppercases the hint using
 * the device locale and applies a custom hint text appearance, either immediately if the view is
 * already laid out or once after its first layout pass. It also moves the built-in end icon
 * according to the endIconPosition attribute, pinning it near the top for value 1 and otherwise
 * shifting it down and right.
 */
package com.dorvobex.lite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.dorvobex.lite.R
import java.util.Locale
import app.util.dpToPxFloat
import app.util.dpToPxInt

class SetelTextInputLayout
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextInputLayout(context, attrs, defStyle) {
        init {
            // During construction the view has usually not been laid out yet, so the listener
            // branch is the normal path. The hint is uppercased only once, so a hint set later
            // keeps its case.
            if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                // The result depends on the locale; for example, under Turkish rules "i" becomes
                // "İ".
                hint = hint?.toString()?.uppercase(Locale.getDefault())
                setHintTextAppearance(R.style.TextAppearance_Setel_HintText)
            } else {
                addOnLayoutChangeListener(
                    object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself before doing its work, so the hint
                            // update runs on the first layout change only.
                            v.removeOnLayoutChangeListener(this)
                            hint = hint?.toString()?.uppercase(Locale.getDefault())
                            setHintTextAppearance(R.style.TextAppearance_Setel_HintText)
                        }
                    }
                )
            }

            // Read as a TypedArray that is recycled after the end icon is adjusted; a missing value
            // falls back to 0.
            context.obtainStyledAttributes(
                attrs,
                R.styleable.SetelTextInputLayout
            ).also { ta ->
                // Value 1 pins the end icon to the top instead of offsetting it downwards
                when (ta.getInt(R.styleable.SetelTextInputLayout_endIconPosition, 0)) {
                    // The end icon is shifted 16dp to the right and its gravity is cleared. Its
                    // top margin is set to 21dp, while the other margins keep their current
                    // values.
                    1 -> {
                        findViewById<ImageView>(R.id.text_input_end_icon).apply {
                            translationX = 16f.dpToPxFloat()
                            (layoutParams as FrameLayout.LayoutParams).apply {
                                gravity = Gravity.NO_GRAVITY
                                setMargins(
                                    leftMargin,
                                    21.dpToPxInt(),
                                    rightMargin,
                                    bottomMargin
                                )
                            }
                        }
                    }
                    else -> {
                        // For the default value 0, or any value other than 1, the icon keeps its
                        // gravity and is offset 12dp down and 16dp right.
                        findViewById<ImageView>(R.id.text_input_end_icon).apply {
                            translationY = 12f.dpToPxFloat()
                            translationX = 16f.dpToPxFloat()
                        }
                    }
                }
                ta.recycle()
            }
        }
    }
