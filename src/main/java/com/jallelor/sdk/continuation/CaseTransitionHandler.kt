/*
 * Supplies the transition for a TimeoutAction that arrives in the Cancelled state, as a function
 * value that can be registered as a handler; invoke forwards to transitionOnTry, which keeps the
 * machine in Cancelled and emits Effect.Idle.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.continuation.Transitions.Effect
import com.jallelor.sdk.continuation.Transitions.Event
import com.jallelor.sdk.continuation.Transitions.State
import com.tinder.StateMachine

/** Handles Event.TimeoutAction in the Cancelled state. */
internal class CaseTransitionHandler(
    private val builder: StateMachine.GraphBuilder<State, Event, Effect>.StateDefinitionBuilder<State.Cancelled>
) : (State.Cancelled, Event.TimeoutAction) -> StateMachine.Graph.State.TransitionTo<State, Effect> {

    override operator fun invoke(
        state: State.Cancelled,
        event: Event.TimeoutAction
    ): StateMachine.Graph.State.TransitionTo<State, Effect> {
        return transitionOnTry(state, event)
    }

    /** Stays in the current state and emits Effect.Idle. */
    fun transitionOnTry(
        state: State.Cancelled,
        cancel: Event.TimeoutAction
    ): StateMachine.Graph.State.TransitionTo<State, Effect> {
        // with(builder) is needed because dontTransition is a member of the state definition
        // builder, so this must be the builder that defines Cancelled.
        return with(builder) { state.dontTransition(Effect.Idle) }
    }
}
