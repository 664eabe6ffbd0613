/*
 * Builds a styled Balloon tooltip from one factory call. Fixed styling is combined with per-call
 * options: text, margins, arrow orientation, text gravity, overlay, dismissal behaviour, arrow
 * visibility and RTL support. Callers get the built Balloon back and must show it against an
 * anchor themselves.
 */
package com.dorvobex.lite.utils.views

import android.content.Context
import androidx.core.view.GravityCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.dorvobex.lite.R
import com.skydoves.balloon.Balloon

class Tooltip {
    companion object {
        /**
         * marginStart and marginEnd are applied as the left and right margins. Every flag keeps
         * the default listed here unless the caller overrides it, so by default the balloon has a
         * bottom arrow, no overlay, and is dismissed by an outside touch but not by a click.
         */
        fun createTooltip(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            text: String,
            marginStart: Int = 0,
            marginEnd: Int = 0,
            marginBottom: Int = 0,
            arrowOrientation: ArrowOrientation = ArrowOrientation.BOTTOM,
            textGravity: Int = GravityCompat.START,
            isVisibleOverlay: Boolean = false,
            dismissWhenTouchOutside: Boolean = true,
            dismissWhenClicked: Boolean = false,
            isVisibleArrow: Boolean = true,
            isRTL: Boolean = false
        ): Balloon {
            // Passing the lifecycle owner binds the balloon to that lifecycle.
            return Balloon.Builder(context)
                .setLifecycleOwner(lifecycleOwner)
                .setText(text)
                .setWidth(Int.MIN_VALUE)
                .setHeight(Int.MIN_VALUE)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
                .setCornerRadius(8f)
                .setTextSize(14f)
                .setPadding(12)
                .setArrowSize(7)
                .setArrowOrientation(arrowOrientation)
                .setIsVisibleOverlay(isVisibleOverlay)
                .setDismissWhenTouchOutside(dismissWhenTouchOutside)
                .setDismissWhenClicked(dismissWhenClicked)
                .setIsVisibleArrow(isVisibleArrow)
                .setRtlSupports(isRTL)
                .setMarginLeft(marginStart)
                .setMarginRight(marginEnd)
                .setMarginBottom(marginBottom)
                .setBackgroundColorResource(R.color.text_dark_grey)
                .setTextColorResource(R.color.text_off_white)
                .setTextGravity(textGravity)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setArrowDrawableResource(R.drawable.ic_tooltip_arrow)
                .build()
        }
    }
}
