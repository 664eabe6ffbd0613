/*
 * Maps a Failure event in the Failed state to a move back to Ready, with a Failure effect that
 * carries the event's error; invoke only delegates to transitionOnFailure.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class FailedStateFailureHandler(
	private val builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Failed>
) : Function2<Transitions.State.Failed, Transitions.Event.Failure, StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect>> {
	override fun invoke(
		state: Transitions.State.Failed,
		event: Transitions.Event.Failure
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
		return transitionOnFailure(state, event)
	}

	fun transitionOnFailure(
		from: Transitions.State.Failed,
		event: Transitions.Event.Failure
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> =
		with(builder) { from.transitionTo(Transitions.State.Ready, Transitions.Effect.Failure(event.error)) }
}
