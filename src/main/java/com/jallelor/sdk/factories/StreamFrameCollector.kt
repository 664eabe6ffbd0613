/*
 * Maps FrameCollector stream calls onto the owner's stage stream events, emitting camera and
 * message values and driving pause, resume and cancel.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.preview.FrameCollector
import com.jallelor.sdk.utils.CameraValue

internal class StreamFrameCollector(private val owner: StatsEventCollector) : FrameCollector {
    override suspend fun collectFrames(cameraSender: CameraValue, messageSender: CameraValue) {
        this.owner.stage.streamEvents().cameraValues().emit(cameraSender)
        this.owner.stage.streamEvents().messageValues().emit(messageSender)
    }

    override fun pauseStream() {
        this.owner.stage.streamEvents().paused().trigger()
    }

    override fun resumeStream() {
        // Resume both signals the resumed event and resumes stream control, whereas pauseStream
        // only triggers paused and leaves stream control alone.
        this.owner.stage.streamEvents().resumed().signal()
        this.owner.stage.streamEvents().streamControl().resume()
    }

    override fun cancelStream() {
        this.owner.stage.streamEvents().streamControl().cancel()
    }
}
