/*
 * Feeds SurfaceTexture values from a flow into a CameraScope and logs the state of surfaceFlow. A
 * null texture stops the controller, and a present texture is first set and then applied.
 */
package com.jallelor.sdk.constants

import android.graphics.SurfaceTexture
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.m0_2

class TextureFrameCollector constructor(
    private val controller: CameraScope,
    private val surfaceFlow: m0_2
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any non-null value that is not a SurfaceTexture makes this cast throw.
        val texture = value as SurfaceTexture?
        CoroutineUtils.logState(surfaceFlow)
        // A missing texture means the surface went away, so the camera is stopped.
        if (texture == null) {
            controller.stop()
        } else {
            CoroutineUtils.logState(surfaceFlow)
            controller.setSurfaceTexture(texture)
            controller.applyTexture(texture)
        }
    }
}
