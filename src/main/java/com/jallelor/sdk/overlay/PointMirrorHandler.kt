/*
 * Places two view parts at mirror images of one point, then redraws: for (3, 4), bottomArc goes to
 * (-3, 4) and startTip to (3, -4).
 */
package com.jallelor.sdk.overlay

import android.graphics.PointF

internal class PointMirrorHandler(private val view: FaceOverlayView) : (PointF) -> Unit {

    override fun invoke(point: PointF) {
        mirrorPoint(point)
    }

    fun mirrorPoint(point: PointF) {
        view.bottomArc.setPosition(-point.x, point.y)
        view.startTip.setPosition(point.x, -point.y)
        view.invalidate()
    }
}
