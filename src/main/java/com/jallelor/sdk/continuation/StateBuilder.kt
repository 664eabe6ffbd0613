/*
 * Builds the definition block for the Done state: given that state's builder, it attaches one
 * handler per accepted event type, and each handler keeps the same builder so that its
 * transitionTo calls resolve there.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine
import kotlin.Unit

// Registers the event handlers of the Done state.
internal object StateBuilder : (
	StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Done>
) -> Unit {
	override fun invoke(
		builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Done>
	) {
		builder.registerHandlers()
	}

	fun StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Done>.registerHandlers() {
		// Each on call binds an event type to its handler; Done gives no transition here for any
		// events besides these three.
		on<Transitions.Event.FinalState>(FinalStateHandler(this))
		on<Transitions.Event.Canceled>(CanceledHandler(this))
		on<Transitions.Event.Failure>(FailureHandler(this))
	}
}
