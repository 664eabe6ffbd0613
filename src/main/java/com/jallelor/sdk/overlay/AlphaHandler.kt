/*
 * Sets one alpha on both the primary and mask paints, then invalidates the view so the new
 * transparency is redrawn.
 */
package com.jallelor.sdk.overlay

internal class AlphaHandler(private val view: FaceOverlayView) : (Int) -> Unit {

    override fun invoke(alpha: Int) {
        applyAlpha(alpha)
    }

    fun applyAlpha(alpha: Int) {
        view.primaryPaint.alpha = alpha
        view.maskPaint.alpha = alpha
        view.invalidate()
    }
}
