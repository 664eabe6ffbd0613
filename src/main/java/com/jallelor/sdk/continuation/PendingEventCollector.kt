package com.jallelor.sdk.continuation

import com.jallelor.sdk.model.FrameEncoded
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the encoded frame of each [FrameEncoded] event to [FlowScope.runStep].
 */
class PendingEventCollector(
    private val controller: FlowScope
) : FlowCollector<FrameEncoded> {

    override suspend fun emit(value: FrameEncoded) {
        // Each encoded frame is handed straight to runStep, in the order the flow emits them, one
        // at a time.
        controller.runStep(value.encodedFrame)
    }
}
