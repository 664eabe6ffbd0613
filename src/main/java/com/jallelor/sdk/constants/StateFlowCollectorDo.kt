package com.jallelor.sdk.constants

import com.jallelor.sdk.model.FrameEvent
import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollectorDo(private val frameStreamer: FrameStreamer) : FlowCollector<FrameEvent> {

    // Forwards frames only once both a codec selector and a result holder are available.
    override suspend fun emit(value: FrameEvent) {
        // Any event other than SendFrame is ignored.
        if (value is FrameEvent.SendFrame) {
            // The selector is read from the flow's current value at emission time, so a frame
            // arriving before one is set is dropped, not queued.
            val codecSelector = frameStreamer.codecSelectorFlow().value
            if (codecSelector != null) {
                val resultHolder = frameStreamer.resultHolder()
                if (resultHolder != null) {
                    frameStreamer.sendFrame(value, codecSelector, resultHolder)
                }
            }
        }
    }
}
