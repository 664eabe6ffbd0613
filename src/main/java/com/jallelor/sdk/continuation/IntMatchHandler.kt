/*
 * Handles a Canceled event that arrives while in the Failed state by returning the machine to
 * Ready and emitting an AbortUiAndClaim outcome; invoke forwards to intTransition so an instance
 * can be registered as the handler.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class IntMatchHandler(
    private val stateBuilder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>,
    ) :

    (Transitions.State.Failed, Transitions.Event.Canceled) -> StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> {
    fun intTransition(
        state: Transitions.State.Failed,
        event: Transitions.Event.Canceled,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        with(stateBuilder) {
            state.transitionTo(
                Transitions.State.Ready,
                Transitions.Outcome.AbortUiAndClaim(event.canceler),
            )
        }

    override fun invoke(
        p1: Transitions.State.Failed,
        p2: Transitions.Event.Canceled,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        intTransition(p1, p2)

}
