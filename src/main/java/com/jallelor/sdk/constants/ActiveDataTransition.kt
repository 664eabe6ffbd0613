/*
 * Supplies the ActivePhase reaction to an ActiveDataEvent as a function object: the state machine
 * calls invoke with its current state and the event, and invoke forwards both to createTransition.
 * createTransition returns a TransitionTo that keeps the state and carries the event's activeData
 * as the side effect.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionFlow.ResultState
import com.jallelor.sdk.constants.SessionFlow.ResultState.ActiveDataOutcome
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription.ActiveDataEvent
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor.ActivePhase
import com.tinder.StateMachine

// Stays in ActivePhase on an ActiveDataEvent and emits an ActiveDataOutcome side effect built from the event's data
internal class ActiveDataTransition(
    private val graphBuilder: StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>.StateDefinitionBuilder<ActivePhase>
) : (ActivePhase, ActiveDataEvent) -> StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {
    /**
     * newState is the current state and is handed back unchanged, so the machine never leaves
     * ActivePhase here.
     */
    fun createTransition(newState: ActivePhase, activeEvent: ActiveDataEvent): StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {
        return with(graphBuilder) {
            // dontTransition is an extension scoped to the state definition builder, so it can
            // only be called inside the with block.
            newState.dontTransition(
                ActiveDataOutcome(activeEvent.activeData)
            )
        }
    }

    override fun invoke(p1: ActivePhase, p2: ActiveDataEvent): StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> = createTransition(p1, p2)
}
