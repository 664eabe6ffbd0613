/*
 * Maps a Canceled event in the Done state to a move back to Ready, with an AbortUiAndClaim effect
 * that holds the event's canceler; invoke only delegates to transitionOnCanceled.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class CanceledHandler(
	private val builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Done>
) : Function2<Transitions.State.Done, Transitions.Event.Canceled, StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect>> {
	override fun invoke(
		state: Transitions.State.Done,
		event: Transitions.Event.Canceled
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
		return transitionOnCanceled(state, event)
	}

	fun transitionOnCanceled(
		from: Transitions.State.Done,
		event: Transitions.Event.Canceled
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> =
		with(builder) { from.transitionTo(Transitions.State.Ready, Transitions.Effect.AbortUiAndClaim(event.canceler)) }
}
