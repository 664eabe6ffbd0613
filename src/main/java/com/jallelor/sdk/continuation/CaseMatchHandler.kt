/*
 * Handles a CaseDoEvent that arrives while in the Failed state by leaving the machine in Failed
 * and emitting a Measure outcome carrying the event's amount; invoke forwards to caseTransition so
 * an instance works as a handler function.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class CaseMatchHandler(
    private val stateBuilder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>,
) :
    (Transitions.State.Failed, Transitions.Event.CaseDoEvent) -> StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> {

    fun caseTransition(
        state: Transitions.State.Failed,
        event: Transitions.Event.CaseDoEvent,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        with(stateBuilder) {
            // dontTransition keeps the current state, so only the outcome is reported.
            state.dontTransition(
                Transitions.Outcome.Measure(event.amount),
            )
        }

    override fun invoke(
        p1: Transitions.State.Failed,
        p2: Transitions.Event.CaseDoEvent,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        caseTransition(p1, p2)

}
