/*
 * Bundles a camera frame, its size and an effect strength into one Triplet, in that order,
 * unchanged.
 */
package com.jallelor.sdk.blur

import android.util.Size
import com.jallelor.sdk.model.CameraFrame
import tuple.Triplet

internal object FrameInfoPacker {
    
    suspend fun packFrameInfo(
        message: CameraFrame,
        size: Size,
        effectStrength: Int,
    ): Triplet<CameraFrame, Size, Int> {
        return Triplet(message, size, effectStrength)
    }
    
}
