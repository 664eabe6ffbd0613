/*
 * Handles a DoneState event that arrives while in the Failed state by moving the machine to
 * Cancelled with an IfAction outcome; invoke forwards to doTransition so the instance itself
 * serves as the handler function.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class DoMatchHandler(
    private val stateBuilder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>,
    ) :

    (Transitions.State.Failed, Transitions.Event.DoneState) -> StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> {
    fun doTransition(
        state: Transitions.State.Failed,
        event: Transitions.Event.DoneState,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        with(stateBuilder) {
            // The result does not depend on the event's contents: every DoneState gives the same
            // target state and outcome.
            state.transitionTo(
                Transitions.State.Cancelled,
                Transitions.Outcome.IfAction,
            )
        }

    override fun invoke(
        p1: Transitions.State.Failed,
        p2: Transitions.Event.DoneState,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        doTransition(p1, p2)

}
