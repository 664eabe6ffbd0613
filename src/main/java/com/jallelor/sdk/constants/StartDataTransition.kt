/*
 * Supplies the StartPhase reaction to a StartDataEvent: invoke forwards the current state and the
 * event to createTransition. createTransition wraps the event's startData in a StartDataOutcome
 * and returns a TransitionTo that leaves the machine in the same state.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionFlow.ResultState
import com.jallelor.sdk.constants.SessionFlow.ResultState.StartDataOutcome
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription
import com.jallelor.sdk.constants.SessionFlow.SessionInputDescription.StartDataEvent
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor
import com.jallelor.sdk.constants.SessionFlow.SessionStateDescriptor.StartPhase
import com.tinder.StateMachine

// Stays in StartPhase on a StartDataEvent and emits a StartDataOutcome side effect built from the event's data
internal class StartDataTransition(
    private val graphBuilder: StateMachine.GraphBuilder<SessionStateDescriptor, SessionInputDescription, ResultState>.StateDefinitionBuilder<StartPhase>
) : (StartPhase, StartDataEvent) -> StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {

    /**
     * newState is the state the event arrived in. Returning it unchanged keeps the machine in
     * StartPhase while the outcome is still reported as a side effect.
     */
    fun createTransition(newState: StartPhase, dataEvent: StartDataEvent): StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> {
        return with(graphBuilder) {
            newState.dontTransition(
                StartDataOutcome(dataEvent.startData)
            )
        }
    }

    override fun invoke(p1: StartPhase, p2: StartDataEvent): StateMachine.Graph.State.TransitionTo<SessionStateDescriptor, ResultState> = createTransition(p1, p2)
}
