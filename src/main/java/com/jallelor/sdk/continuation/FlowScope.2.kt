/*
 * Forwards errors and frame event types from the companion to a FlowScope instance; handleEvent
 * reacts only to wrapped states, emitting the target and then its codec selection on flows from
 * getFloatConfig.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.attempt.CodecSelector
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.factories.EventType
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.launch

internal class FlowScope :
    BaseCoroutineScope(), AbortListener {

    companion object {

        suspend fun onError(flow: FlowScope, e: JalleLorException) {
            flow.handleError(e)
        }

        suspend fun onFrame(flow: FlowScope, eventType: EventType) {
            flow.emitStatus(eventType)
        }
    }

    // Publishes a wrapped state and its codec selection on the flows.
    private fun handleEvent(event: Event) {
        if (event is Event.WrappedState) {

            launch {
                // This child coroutine does not block the outer one, so both emissions proceed
                // without waiting for mergedFlowCollector, though the outer coroutine completes
                // only after it does.
                launch {
                    mergedFlowCollector(event)
                }

                getFloatConfig(this@FlowScope)
                    .targetFlow().emit(event.target)

                getFloatConfig(this@FlowScope).codecSelectorFlow()
                    .emit(CodecSelector(event.target.codec()))
            }
        }

    }
}
