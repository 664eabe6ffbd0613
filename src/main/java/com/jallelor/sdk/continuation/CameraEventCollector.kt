package com.jallelor.sdk.continuation

import com.jallelor.sdk.model.CameraEvent
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles camera events. [CameraEvent.CameraErrorFrame] is raised as a `Failure` event;
 * all other events are ignored here.
 */
class CameraEventCollector(
    private val scope: CoroutineScope,
    private val controller: FlowScope
) : FlowCollector<CameraEvent> {

    override suspend fun emit(value: CameraEvent) {
        CoroutineUtils.logState(scope)
        // Debug message is built but not used.
        "Received: camera $value"
        // Only CameraErrorFrame changes state; every other camera event returns after logging, so
        // the state machine sees nothing from normal frames.
        if (value is CameraEvent.CameraErrorFrame) {
            // The frame's own error is carried in the Failure event, so later handling can see why
            // the camera failed.
            controller.stateMachine.transition(FlowScope.Event.Failure(value.frameError))
        }
    }
}
