/*
 * Builds the transition for a guarded event in the active phase of a Tinder StateMachine graph,
 * reading the owner's session state and frame analysis through SessionController. Because the
 * class is a function type, an instance can be passed straight to an on(...) handler registration.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.SessionController.Event
import com.jallelor.sdk.constants.SessionController.Event.GuardedEvent
import com.jallelor.sdk.constants.SessionController.Outcome
import com.jallelor.sdk.constants.SessionController.Outcome.DefaultOutcome
import com.jallelor.sdk.constants.SessionController.Phase
import com.jallelor.sdk.constants.SessionController.Phase.ActivePhase
import com.jallelor.sdk.constants.SessionController.Phase.StartPhase
import com.tinder.StateMachine

internal class GuardedTransitionAction(
    private val owner: SessionController,
    private val stateBuilder: StateMachine.GraphBuilder<Phase, Event, Outcome>.StateDefinitionBuilder<ActivePhase>,
) : (ActivePhase, GuardedEvent) -> StateMachine.Graph.State.TransitionTo<Phase, Outcome> {
    // Stays in the current phase while the session is not ready and frame analysis has not completed;
    // otherwise moves to the start phase
    fun buildGuardedTransition(
        activePhase: ActivePhase,
        event: GuardedEvent,
    ): StateMachine.Graph.State.TransitionTo<Phase, Outcome> {
        // dontTransition and transitionTo are builder members, so they are called with the builder
        // as receiver.
        return with(stateBuilder) {
            // Both checks must fail to hold the phase: either a ready session or a completed
            // analysis is enough to move on. A null frame analysis counts as not complete.
            if (!SessionController.sessionState(owner).isReady() && SessionController.frameAnalysis(owner)?.isComplete() != true) {
                activePhase.dontTransition()
            } else activePhase.transitionTo(StartPhase, DefaultOutcome)
        }
    }

    /**
     * The event argument is passed along, but the decision never reads it.
     */
    override operator fun invoke(p1: ActivePhase, p2: GuardedEvent): StateMachine.Graph.State.TransitionTo<Phase, Outcome> {
        return buildGuardedTransition(p1, p2)
    }
}
