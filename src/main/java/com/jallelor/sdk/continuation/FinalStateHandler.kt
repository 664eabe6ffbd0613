/*
 * Handles a FinalState event in the Done state by moving to Failed with a BreakAction effect;
 * invoke only delegates to transitionOnEvent.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class FinalStateHandler(
	private val builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Done>
) : Function2<Transitions.State.Done, Transitions.Event.FinalState, StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect>> {
	override fun invoke(
		state: Transitions.State.Done,
		event: Transitions.Event.FinalState
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> {
		return transitionOnEvent(state, event)
	}

	fun transitionOnEvent(
		from: Transitions.State.Done,
		event: Transitions.Event.FinalState
	): StateMachine.Graph.State.TransitionTo<Transitions.State, Transitions.Effect> =
		with(builder) { from.transitionTo(Transitions.State.Failed, Transitions.Effect.BreakAction) }
}
