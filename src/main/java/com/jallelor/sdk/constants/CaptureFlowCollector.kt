/*
 * Reacts to each FrameSnapshot by stopping the camera and, when a last preview frame exists,
 * emitting the snapshot's camera frame, bounds and mirrored flag on the owner's frame, camera and
 * flag flows, then sending camera state.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.core.PreviewFrame
import com.jallelor.sdk.model.CameraEvent
import com.jallelor.sdk.model.FaceTracking
import com.jallelor.sdk.model.FrameEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CaptureFlowCollector(private val owner: SessionController2) :
    FlowCollector<FrameSnapshot> {
    override suspend fun emit(value: FrameSnapshot) {
        owner.cameraController.stop()
        // Without a stored preview frame the snapshot is dropped, though the camera has already
        // been stopped.
        val frame: PreviewFrame = SessionController2.lastPreviewFrame(owner) ?: return
        SessionController2.frameEvents(owner).emit(
            FrameEvent.SendFrame(
                frame = value.camera,
                includeOps = false,
                timestamp = frame.timestamp
            )
        )
        SessionController2.cameraEvents(owner).emit(CameraEvent(size = value.bounds))
        SessionController2.flagEvents(owner).emit(
            FaceTracking.ErrorValue.FlagEvent(
                block = value.mirrored
            )
        )
        // Reuses the preview frame's timestamp so the reported state matches the frame event sent
        // above.
        owner.sendCameraState(frame = value.camera, imageTimestamp = frame.timestamp)
    }
}
