/*
 * Hides the host overlay when an animation ends by setting its isVisible to false.
 */
package com.jallelor.sdk.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(private val host: FaceOverlayView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        host.isVisible = false
    }
}
