/*
 * Turns each unit emitted by a flow into one update call on the frame streamer.
 */
package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector(private val frameStreamer: FrameStreamer) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        frameStreamer.handleUpdate()
    }
}
