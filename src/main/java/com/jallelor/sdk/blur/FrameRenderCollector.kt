/*
 * Unpacks Triplets in FrameInfoPacker's order and passes the frame's face bounds with the size to
 * the renderer BlurController supplies for the owner.
 */
package com.jallelor.sdk.blur

import android.util.Size
import com.jallelor.sdk.model.CameraFrame
import kotlinx.coroutines.flow.FlowCollector
import tuple.Triplet

/** Hands each frame's bounds and size to the owner's renderer. */
class FrameRenderCollector(
    private val owner: BlurController,
) : FlowCollector<Any?> {
    
    
    override suspend fun emit(value: Any?) {
        // A value that is not a Triplet makes this cast throw.
        val triple = value as Triplet<*, *, *>
        val mat = (triple.first() as CameraFrame).faceBounds()
        val renderer = BlurController.getFrameRenderer(owner)
        val size = triple.second() as Size
        val varInt = triple.third() as Number
        renderer.updateBounds(mat, size)
    }
}
