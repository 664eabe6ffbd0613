/*
 * Configures the active phase's transitions. When applied to its state definition builder, it
 * registers a handler for each of three event classes, each built over that same builder. Only the
 * guarded handler is also given the owning controller.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionController.Event
import com.jallelor.sdk.constants.SessionController.Event.GuardedEvent
import com.jallelor.sdk.constants.SessionController.Event.NewEvent
import com.jallelor.sdk.constants.SessionController.Event.PayloadEvent
import com.jallelor.sdk.constants.SessionController.Outcome
import com.jallelor.sdk.constants.SessionController.Phase
import com.jallelor.sdk.constants.SessionController.Phase.ActivePhase
import com.tinder.StateMachine

internal class StateGraphBuilder(private val owner: SessionController) :
    (StateMachine.GraphBuilder<Phase, Event, Outcome>.StateDefinitionBuilder<ActivePhase>) -> Unit {
    /**
     * Matcher.any selects events by class. Only the guarded handler needs the owner, because its
     * decision reads session state.
     */
    fun StateMachine.GraphBuilder<Phase, Event, Outcome>.StateDefinitionBuilder<ActivePhase>.registerMatchers() {
        on(
            StateMachine.Matcher.any(NewEvent::class.java), NewEventTransitionAction(
                this
            )
        )
        on(
            StateMachine.Matcher.any(PayloadEvent::class.java), PayloadTransitionAction(
                this
            )
        )
        on(
            StateMachine.Matcher.any(GuardedEvent::class.java), GuardedTransitionAction(owner, this)
        )
    }

    /**
     * Runs with the active phase's state definition builder, which becomes the receiver for the
     * registrations.
     */
    override operator fun invoke(p1: StateMachine.GraphBuilder<Phase, Event, Outcome>.StateDefinitionBuilder<ActivePhase>) {
        p1.registerMatchers()
    }
}
