/*
 * Does the same as FailedStateFailureHandler but starts from the Done state: a Failure event moves
 * Done to Ready and emits a Failure effect with the event's error.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class FailureHandler(
	private val builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Done>
) : Function2<Transitions.State.Done, Transitions.Event.Failure, StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect>> {
	override fun invoke(
		state: Transitions.State.Done,
		event: Transitions.Event.Failure
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
		return transitionOnFailure(state, event)
	}

	fun transitionOnFailure(
		from: Transitions.State.Done,
		event: Transitions.Event.Failure
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> =
		with(builder) { from.transitionTo(Transitions.State.Ready, Transitions.Effect.Failure(event.error)) }
}
