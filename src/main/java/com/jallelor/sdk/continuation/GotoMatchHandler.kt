/*
 * Handles a Pending event that arrives while in the Failed state by returning the machine to Ready
 * and emitting an AbortUiAndClaim outcome; invoke forwards to gotoTransition so an instance can be
 * registered as the handler.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.Canceler
import com.tinder.StateMachine

internal class GotoMatchHandler(
    private val stateBuilder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>,
    ) :

    (Transitions.State.Failed, Transitions.Event.Pending) -> StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> {
    fun gotoTransition(
        state: Transitions.State.Failed,
        event: Transitions.Event.Pending,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        with(stateBuilder) {
            state.transitionTo(
                Transitions.State.Ready,
                Transitions.Outcome.AbortUiAndClaim(Canceler.USER),
            )
        }

    override fun invoke(
        p1: Transitions.State.Failed,
        p2: Transitions.Event.Pending,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        gotoTransition(p1, p2)

}
