package com.dorvobex.lite.utils.views

import android.content.Context
import androidx.core.view.GravityCompat
import androidx.lifecycle.LifecycleOwner
import cg.a_2
import cg.b_2
import cg.c_2
import cg.n_2
import com.dorvobex.lite.R
import com.skydoves.balloon.Balloon

/**
 * Builds a Balloon tooltip. Every option is set on each call, so each call returns a new, fully
 * configured instance.
 */
class Tooltip {
    companion object {
        /**
         * Defaults give an arrow at the bottom, start-aligned text, no overlay, and dismissal on
         * an outside touch but not on a click. The three margins default to 0.
         */
        fun createTooltip(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            text: String,
            marginStart: Int = 0,
            marginEnd: Int = 0,
            marginBottom: Int = 0,
            arrowOrientation: a_2 = a_2.BOTTOM,
            textGravity: Int = GravityCompat.START,
            isVisibleOverlay: Boolean = false,
            dismissWhenTouchOutside: Boolean = true,
            dismissWhenClicked: Boolean = false
        ): Balloon {
            // The lifecycle owner is passed to the builder first, so the tooltip is tied to the
            // caller's lifecycle.
            return Balloon.Builder(context)
                .q1(lifecycleOwner)
                .H1(text)
                .Q1(Int.MIN_VALUE)
                .n1(Int.MIN_VALUE)
                .X0(c_2.ALIGN_ANCHOR)
                .V0(b_2.ALIGN_FIXED)
                .f1(8f)
                .N1(14f)
                .y1(12)
                .Z0(7)
                .T0(arrowOrientation)
                .p1(isVisibleOverlay)
                .j1(dismissWhenTouchOutside)
                .h1(dismissWhenClicked)
                .u1(marginStart)
                .w1(marginEnd)
                .s1(marginBottom)
                .c1(R.color.text_dark_grey)
                .K1(R.color.text_off_white)
                .L1(textGravity)
                .d1(n_2.FADE)
                .S0(R.drawable.ic_tooltip_arrow)
                .build()
        }
    }
}
