/*
 * Builds one handler per event class around the same Failed-state builder and registers it with
 * on() using a matcher that accepts any instance of that class. Being a function over that
 * builder, the object can be given directly as the Failed state's setup block, with invoke
 * delegating to registerHandlers.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

// Registers the handlers for every event accepted while in the Failed state.
internal object TransitionRegistrar :
    (
    StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>
    ) -> Unit {

    fun registerHandlers(
        stateBuilder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>,
    ): Unit = stateBuilder.run {
        // Each handler keeps this stateBuilder, so its transitionTo and dontTransition calls are
        // resolved against the Failed state's definition.
        DoMatchHandler(stateBuilder).run {
            // this is the handler instance, which on() accepts because the class implements the
            // required function type.
            on(
                StateMachine.Matcher.any(Transitions.Event.DoneState::class.java),
                this
            )
        }
        CaseMatchHandler(stateBuilder).run {
            on(StateMachine.Matcher.any(Transitions.Event.CaseDoEvent::class.java), this)
        }
        GotoMatchHandler(stateBuilder).run {
            on(StateMachine.Matcher.any(Transitions.Event.Pending::class.java), this)
        }
        IntMatchHandler(stateBuilder).run {
            on(StateMachine.Matcher.any(Transitions.Event.Canceled::class.java), this)
        }
        IfStateHandler(stateBuilder).run {
            on(StateMachine.Matcher.any(Transitions.Event.Failure::class.java), this)
        }
        CharMatchHandler(stateBuilder).run {
            on(StateMachine.Matcher.any(Transitions.Event.CharEvent::class.java), this)
        }
    }

    override fun invoke(p1: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Outcome>.StateDefinitionBuilder<Transitions.State.Failed>) =
        registerHandlers(p1)
}
