/*
 * Supplies the StartPhase reaction to a StartEvent: invoke hands the state and the event to
 * createTransition. createTransition returns a TransitionTo that keeps the current state and
 * passes the whole event, not one field of it, as the StartEventOutcome side effect.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionFlow.ResultState
import com.jallelor.sdk.constants.SessionFlow.ResultState.StartEventOutcome
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription.StartEvent
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor.StartPhase
import com.tinder.StateMachine

// Stays in StartPhase on a StartEvent and emits a StartEventOutcome side effect carrying the event
internal class StartEventTransition(
    private val graphBuilder: StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>.StateDefinitionBuilder<StartPhase>
) : (StartPhase, StartEvent) -> StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {
    fun createTransition(newState: StartPhase, startEvent: StartEvent): StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {
        // The graph builder scope is needed because dontTransition is defined as a member
        // extension of the state definition builder.
        return with(graphBuilder) {
            newState.dontTransition(
                StartEventOutcome(startEvent)
            )
        }
    }

    override fun invoke(p1: StartPhase, p2: StartEvent): StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {
        return createTransition(p1, p2)
    }
}
