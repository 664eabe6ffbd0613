/*
 * Turns the outcome of a state machine transition into side effects by matching each
 * FlowScope.Outcome subtype to one branch. Depending on the outcome, a branch emits packets or
 * connection states on the channels, starts the controller, reports a frame event, processes a
 * frame or passes an error on.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.factories.EventType
import com.jallelor.sdk.model.Packet
import com.tinder.StateMachine

private suspend fun FlowScope.runCollectorState(
    state: FlowScope.Outcome?,
    stateMachine: StateMachine.Transition<FlowScope.State, FlowScope.Event, FlowScope.Outcome>
) {
    when (state) {
        // A null outcome does nothing, and so does any subtype not listed here, through the final
        // else branch.
        null -> {}

        is FlowScope.Outcome.VoidAction -> {
            channels.packets().emit(Packet.Idle)
        }
        is FlowScope.Outcome.BreakAction -> {
            controller.start()
        }
        is FlowScope.Outcome.Failed -> processChar(state)
        is FlowScope.Outcome.Pending -> {
            handleResult(state)
        }
        is FlowScope.Outcome.TryAction -> {
            // This branch runs in a fixed order: the Connected frame event first, then the
            // Connected state, then the start packet carrying startPayload.
            onFrame(EventType.Connected)
            channels.states().emit(JalleLorState.Connected)
            channels.packets().emit(Packet.ClientStart(startPayload))
        }
        is FlowScope.Outcome.Streamed -> {
            onFrame(EventType.Streamed)
        }
        is FlowScope.Outcome.IfAction -> {
            onFrame(EventType.Streaming)
            finishStreaming()
        }
        is FlowScope.Outcome.GotoAction -> {
            // The event emitted is whatever a() returns on the transition passed in.
            emitEvent(stateMachine.a())
        }
        is FlowScope.Outcome.Measure -> {
            runEmitProcessing(state)
        }
        is FlowScope.Outcome.AbortClaimAndReportCanceled -> {
            runNewSession(state.canceler)
            processFrame(state.canceler)
        }
        is FlowScope.Outcome.ProcessFrame -> {
            processFrame(state.operation)
        }
        is FlowScope.Outcome.AbortUiAndClaim -> {
            // This branch runs the same steps as AbortClaimAndReportCanceled but stops streaming
            // first.
            stopStreaming()
            runNewSession(state.canceler)
            processFrame(state.canceler)
        }
        is FlowScope.Outcome.AbortAndReportFailure -> {
            stopStreaming()
            // The same exception goes to handleError and then to onError, while ReportFailure only
            // calls onError.
            handleError(state.exception)
            onError(state.exception)
        }
        is FlowScope.Outcome.ReportFailure -> {
            onError(state.error)
        }
        is FlowScope.Outcome.ReportClaimFailure -> {
            val exception = state.exception
            handleError(exception)
            onError(exception)
        }
        else -> {}
    }

}
