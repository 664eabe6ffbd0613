/*
 * Handles a CharEvent that arrives while in the Failed state by moving the machine to Ready and
 * emitting a Failed outcome built from the event's core value; invoke forwards to charTransition
 * so an instance can be registered as the handler.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class CharMatchHandler(
    private val stateBuilder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>,
) :

    (Transitions.State.Failed, Transitions.Event.CharEvent) -> StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> {
    fun charTransition(
        state: Transitions.State.Failed,
        event: Transitions.Event.CharEvent,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        with(stateBuilder) {
            // transitionTo is reached through the with(stateBuilder) scope, so the builder given
            // at construction decides which state definition this belongs to.
            state.transitionTo(
                Transitions.State.Ready,
                Transitions.Outcome.Failed(event.core),
            )
        }

    override fun invoke(
        p1: Transitions.State.Failed,
        p2: Transitions.Event.CharEvent,
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Outcome> =
        charTransition(p1, p2)

}
