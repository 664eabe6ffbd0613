/*
 * Registers the Stopped state's handlers: a WrappedState event is handed to a GotoTransition built
 * on this same builder, while Canceled and Failure events move the machine to Ready with an effect
 * carrying the event's canceler or error. invoke only delegates to configure, so the object can be
 * passed directly as the state definition lambda.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.continuation.Transitions.Effect
import com.jallelor.sdk.continuation.Transitions.Event
import com.jallelor.sdk.continuation.Transitions.State
import com.tinder.StateMachine

internal object TransitionConfigurator :
    (StateMachine.GraphBuilder<State, Event, Effect>.StateDefinitionBuilder<State.Stopped>) -> Unit {

    fun configure(builder: StateMachine.GraphBuilder<State, Event, Effect>.StateDefinitionBuilder<State.Stopped>) {
        builder.run {
            // Matcher.any matches every event of the given class.
            on(
                StateMachine.Matcher.any(Event.WrappedState::class.java),
                GotoTransition(this)
            )
            on(
                StateMachine.Matcher.any(Event.Canceled::class.java)
            ) { event: Event.Canceled ->
                transitionTo(State.Ready, Effect.Canceled(event.canceler))
            }
            on(
                StateMachine.Matcher.any(Event.Failure::class.java)
            ) { event: Event.Failure ->
                transitionTo(State.Ready, Effect.Failed2(event.error))
            }
        }
    }

    override fun invoke(builder: StateMachine.GraphBuilder<State, Event, Effect>.StateDefinitionBuilder<State.Stopped>) {
        configure(builder)
    }
}
