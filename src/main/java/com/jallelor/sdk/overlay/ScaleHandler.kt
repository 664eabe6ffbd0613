/*
 * Passes each received float unchanged to the view's rotateBy method.
 */
package com.jallelor.sdk.overlay

internal class ScaleHandler(private val view: FaceOverlayView) : (Float) -> Unit {

    override fun invoke(scale: Float) {
        applyScale(scale)
    }

    fun applyScale(scale: Float) {
        view.rotateBy(scale)
    }
}
