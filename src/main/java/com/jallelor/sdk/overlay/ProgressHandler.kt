/*
 * Rebuilds the view's current path from basePoint at the given progress, then invalidates the view
 * so the new path is drawn.
 */
package com.jallelor.sdk.overlay

internal class ProgressHandler(private val view: FaceOverlayView) : (Float) -> Unit {

    override fun invoke(progress: Float) {
        applyProgress(progress)
    }

    fun applyProgress(progress: Float) {
        view.currentPath = view.basePoint.toPath(progress)
        view.invalidate()
    }
}
