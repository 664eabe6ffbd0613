/*
 * Turns each Streamer value from the flow into a FlowScope event and hands it to the transition
 * method of the controller held by the FlowScope, so the streamer drives that controller's state
 * changes. The collector keeps no state of its own, and events reach the controller in the order
 * the flow emits them.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.continuation.FlowScope.Event.Failure
import com.jallelor.sdk.continuation.FlowScope.Event.Start
import com.jallelor.sdk.continuation.FlowScope.Event.StateEvent
import com.jallelor.sdk.continuation.FlowScope.Event.StatusEvent
import com.jallelor.sdk.continuation.FlowScope.Event.StreamerErrorEvent
import com.jallelor.sdk.continuation.FlowScope.Event.TimeoutAction
import com.jallelor.sdk.continuation.FlowScope.Event.TokenEvent
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.model.Streamer
import com.jallelor.sdk.model.Streamer.ErrorWrapper
import com.jallelor.sdk.model.Streamer.StreamerData
import com.jallelor.sdk.model.Streamer.StreamerEmpty
import com.jallelor.sdk.model.Streamer.StreamerError
import com.jallelor.sdk.model.Streamer.StreamerFrame
import com.jallelor.sdk.model.Streamer.StreamerStatus
import com.jallelor.sdk.model.Streamer.StreamerToken
import com.jallelor.sdk.model.Streamer.StreamerUnknown
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.m0_2

/**
 * Collects Streamer events and forwards mapped events to the FlowScope.
 */
internal class StreamerCollector(
    private val scope: m0_2,
    private val controller: FlowScope
) : FlowCollector<Streamer> {
    /**
     * The when branches are checked in order and the first subtype that matches picks the event; a
     * value matching none yields null, and the elvis return ends emit without any transition.
     */
    override suspend fun emit(value: Streamer) {
        // Logging runs before mapping, so it happens for every value, including ignored ones.
        CoroutineUtils.logState(scope)
        "Received: streamer " + value
        // Streamer events without a mapping are ignored
        val event = when {
            value is StreamerFrame -> Start
            value is StreamerStatus -> StatusEvent
            value is StreamerData -> StateEvent(value.inner)
            value is StreamerError -> StreamerErrorEvent(value.value)

            // An empty streamer value is mapped to a timeout action.
            value is StreamerEmpty -> TimeoutAction
            value is StreamerToken -> TokenEvent(value.inner)
            value is ErrorWrapper -> Failure(value.exception)

            // An unknown streamer value becomes a failure carrying a NetworkException built with
            // the controller's context.
            value is StreamerUnknown ->
                Failure(
                    NetworkException(
                        controller.context,
                        "Claim timeout, socket disconnected"
                    )
                )

            else -> null
        } ?: return
        // Reached only with a non-null event.
        controller
            .controller
            .transition(event)
    }
}
