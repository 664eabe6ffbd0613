/*
 * Bridges preview callbacks into the host stage's camera state: frames are emitted into a frame
 * flow that is read back for frame data and scale, while camera info and preview sizes are stored
 * through update.
 */
package com.jallelor.sdk.factories

import android.util.Size
import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.preview.PreviewListener
import com.jallelor.sdk.utils.CameraValue

class CameraStateSource internal constructor(private val cameraHost: StatsEventCollector) : PreviewListener {
    override suspend fun handleFrame(frame: CameraValue) {
        cameraHost.stage.cameraState.frames.emit(frame)
    }

    override fun getFrameData(): CameraValue =
         cameraHost.stage.cameraState.frames.value

    /**
     * Reads the latest frame value, so the scale follows whichever frame handleFrame emitted last.
     */
    override fun getScale(): Float =
        (cameraHost.stage.cameraState.frames.value as CameraValue).scale.toFloat()

    override fun onCameraChanged(cameraInfo: CameraInfo) {
        cameraHost.stage.cameraState.cameraInfo
            .update(cameraInfo)
    }

    override fun onPreviewSizes(sizes: List<Size>) {
        cameraHost.stage.cameraState.previewSizes
            .update(sizes)
    }

}
