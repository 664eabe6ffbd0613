/*
 * Defines how the Initial state reacts to events, as a function object that a graph builder can
 * run for that state. configure registers one handler each for Start, Failure and Canceled. Each
 * handler builds its transition through the builder's transitionTo. Start moves to Running with
 * VoidAction, while Failure and Canceled both move to Ready, copying the event's first component
 * into a Failed2 or Canceled effect.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

object GraphConfigurer : (StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Initial>) -> Unit {

    fun configure(builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Initial>) {
        // Inside each handler lambda, this is the current Initial state, so the handler receives
        // it along with the builder and the event.
        builder.on(StateMachine.Matcher.any(Transitions.Event.Start::class.java)) { event -> onStart(builder, this, event) }
        builder.on(StateMachine.Matcher.any(Transitions.Event.Failure::class.java)) { event -> onFailure(builder, this, event) }
        builder.on(StateMachine.Matcher.any(Transitions.Event.Canceled::class.java)) { event -> onCanceled(builder, this, event) }
    }

    private fun onStart(
        builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Initial>,
        state: Transitions.State.Initial,
        event: Transitions.Event.Start
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
        // with(builder) is needed because transitionTo is a member of the state definition
        // builder, called on the state.
        return with(builder) { state.transitionTo(Transitions.State.Running, Transitions.Effect.VoidAction) }
    }

    private fun onFailure(
        builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Initial>,
        state: Transitions.State.Initial,
        event: Transitions.Event.Failure
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
        // component1 is the event's first data property, passed unchanged into the effect.
        return with(builder) { state.transitionTo(Transitions.State.Ready, Transitions.Effect.Failed2(event.component1())) }
    }

    private fun onCanceled(
        builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Initial>,
        state: Transitions.State.Initial,
        event: Transitions.Event.Canceled
    ): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
        return with(builder) { state.transitionTo(Transitions.State.Ready, Transitions.Effect.Canceled(event.component1())) }
    }

    /**
     * Running the object as a function is the same as calling configure.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Initial>) {
        configure(builder)
    }
}
