/*
 * Turns a submit request into the launch of one of four activities, chosen by the orientation read
 * through session.hZ().iA(). The LIVENESS check runs first, so a rejected request starts no
 * activity.
 */
package com.jallelor.sdk.blur

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture

import com.jallelor.sdk.assurance.AssuranceType
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.constants.ColorScheme
import com.jallelor.sdk.model.FrameSink
import com.jallelor.sdk.utils.BaseCoroutineScope

import errors.UnsupportedModeException

class OrientationRedirector(
    private val context: Context,
    private val session: ColorScheme,
    private val surfaceTexture: SurfaceTexture?,
) : BaseCoroutineScope(), FrameSink {

    /**
     * Either throws before any intent is built, or builds exactly one intent and starts it on the
     * stored context.
     */
    override fun submit(
        assuranceType: AssuranceType
    ) {
        // Liveness cannot be used together with an external surface texture
        if (assuranceType == AssuranceType.LIVENESS && surfaceTexture != null) {
            throw UnsupportedModeException()
        }

        // Each orientation is handled by its own activity
        when (session.hZ().iA()) {
            Orientation.PORTRAIT -> PortraitActivity::class.java
            Orientation.LANDSCAPE -> LandscapeActivity::class.java
            Orientation.REVERSE_PORTRAIT -> ReversePortraitActivity::class.java
            Orientation.REVERSE_LANDSCAPE -> ReverseLandscapeActivity::class.java
        }.let {
            Intent(context, it).apply {
                // Without FLAG_ACTIVITY_NEW_TASK, startActivity fails when context is not an
                // Activity, such as an application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
            .also(context::startActivity)
    }
}
