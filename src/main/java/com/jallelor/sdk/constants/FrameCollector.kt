package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.CameraFrame2
import com.jallelor.sdk.model.CameraCommand

/**
 * Holds one frame; each collect call suspends until the source's flow accepts its EXIF command.
 */
internal class FrameCollector(
    private val source: CameraScope,
    private val frame: CameraFrame2
) {
    // Emits the frame as an EXIF-data command to the source's shared flow
    suspend fun collect() {
        source.errorFlow().emit(CameraCommand.SetExifData(frame))
    }
}
