package com.jallelor.sdk.continuation

import com.jallelor.sdk.model.EncoderEvent
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles encoder events.
 *
 * - [EncoderEvent.Error] is raised as a `Failure` event.
 * - [EncoderEvent.Idle] fires the `DoneState` event.
 * - All other event types are ignored.
 */
class EncoderEventCollector(
    private val scope: CoroutineScope,
    private val controller: FlowScope
) : FlowCollector<EncoderEvent> {

    override suspend fun emit(value: EncoderEvent) {
        CoroutineUtils.logState(scope)
        // Debug message is built but not used.
        "Received: encoder $value"
        // Error is checked before Idle; the two cases are exclusive types, so at most one
        // transition happens per event.
        when {
            value is EncoderEvent.Error -> controller.stateMachine.transition(FlowScope.Event.Failure(value.exception))
            // Idle is taken as the sign that encoding has finished, so it moves the flow to
            // DoneState rather than failing.
            value is EncoderEvent.Idle -> controller.stateMachine.transition(FlowScope.Event.DoneState)
            else -> Unit
        }
    }
}
