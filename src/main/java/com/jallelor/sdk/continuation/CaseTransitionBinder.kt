/*
 * Holds the state definition block for the Ready state as a function object; it registers no event
 * handlers, so Ready gets no outgoing transitions.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

object CaseTransitionBinder : (StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Ready>) -> Unit {

    fun configure(builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Ready>) {
        // The ready state defines no transitions.
    }

    /**
     * Lets the object be passed where a state-definition lambda is expected; it only forwards to
     * configure.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Ready>) {
        configure(builder)
    }
}
