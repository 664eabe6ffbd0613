/*
 * Forwards each received integer unchanged to the view's progressAt field; this handler does not
 * request a redraw.
 */
package com.jallelor.sdk.overlay

internal class IndexHandler(private val view: FaceOverlayView) : (Int) -> Unit {

    override fun invoke(index: Int) {
        applyIndex(index)
    }

    fun applyIndex(index: Int) {
        view.progressAt = index
    }
}
