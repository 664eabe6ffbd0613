/*
 * When the animation starts, runs the supplied start action, switches fillPaint to fill-and-stroke
 * and marks the view ready.
 */
package com.jallelor.sdk.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Paint

class StartAnimationListener internal constructor(
    private val startAction: () -> Unit,
    private val view: FaceOverlayView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        // The start action runs first, so the paint style change and markReady come after it.
        startAction.invoke()
        view.fillPaint.run {
            style = Paint.Style.FILL_AND_STROKE
            view.markReady()
        }
    }
}
