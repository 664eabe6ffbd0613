/*
 * Event carrying a camera frame, whether it is supplementary, and its frame count.
 */
package com.jallelor.sdk.model

import com.jallelor.sdk.cameray.CameraFrame

sealed class FrameEvent {
    data class SendFrame(
        val cameraFrame: CameraFrame,
        val isSupplementary: Boolean,
        val frameCount: Int,
    ) : FrameEvent()
}
