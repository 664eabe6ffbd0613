/*
 * Supplies the payload-event handler for the active phase, built over the state definition builder
 * it receives and usable directly as an on(...) handler.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionController.Event
import com.jallelor.sdk.constants.SessionController.Event.PayloadEvent
import com.jallelor.sdk.constants.SessionController.Outcome
import com.jallelor.sdk.constants.SessionController.Outcome.SessionStateAudio
import com.jallelor.sdk.constants.SessionController.Phase
import com.jallelor.sdk.constants.SessionController.Phase.ActivePhase
import com.tinder.StateMachine

internal class PayloadTransitionAction(
    private val stateBuilder: StateMachine.GraphBuilder<Phase, Event, Outcome>.StateDefinitionBuilder<ActivePhase>,
) : (ActivePhase, PayloadEvent) -> StateMachine.Graph.State.TransitionTo<Phase, Outcome> {
    // Stays in the current phase and emits the event's payload as a side effect
    fun buildTransition(activePhase: ActivePhase, event: PayloadEvent): StateMachine.Graph.State.TransitionTo<Phase, Outcome> {
        // The phase is left unchanged, so only the SessionStateAudio outcome carries data, holding
        // the event's payload.
        return with(stateBuilder) { activePhase.dontTransition(SessionStateAudio(event.payload)) }
    }

    /**
     * Delegates to buildTransition, which runs the builder call with the builder as receiver.
     */
    override operator fun invoke(p1: ActivePhase, p2: PayloadEvent): StateMachine.Graph.State.TransitionTo<Phase, Outcome> {
        return buildTransition(p1, p2)
    }
}
