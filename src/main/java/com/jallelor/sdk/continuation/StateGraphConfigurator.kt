/*
 * Registers, on the Cancelled state builder of a Tinder StateMachine, how each event is handled:
 * core arrival, cancel and failure return to Ready with an effect, timeouts go to a separate
 * handler, and amounts keep the state.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

// Defines the transitions leaving the Cancelled state.
internal object StateGraphConfigurator :
    (StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Cancelled>) -> Unit {
    override operator fun invoke(
        state: StateMachine.GraphBuilder<Transitions.State, Transitions.Event, Transitions.Effect>.StateDefinitionBuilder<Transitions.State.Cancelled>
    ) {
        with(state) {
            // Ready is entered with the received core passed along inside the Pending effect.
            on<Transitions.Event.CoreReceived> {
                transitionTo(
                    Transitions.State.Ready,
                    Transitions.Effect.Pending(it.core)
                )
            }
            on<Transitions.Event.TimeoutAction> (TimeoutActionHandler(state))
            // Even a second cancel arriving while already Cancelled moves to Ready and emits an
            // abort effect carrying the canceler.
            on<Transitions.Event.Canceled> {
                transitionTo(
                    Transitions.State.Ready,
                    Transitions.Effect.AbortClaimAndReportCanceled(it.canceler)
                )
            }
            on<Transitions.Event.Failure> {
                transitionTo(
                    Transitions.State.Ready,
                    Transitions.Effect.ReportClaimFailure(it.error)
                )
            }
            on<Transitions.Event.AmountReceived> {
                // Remains in Cancelled but still emits a Measure effect carrying the amount.
                dontTransition(
                    Transitions.Effect.Measure(it.amount)
                )
            }
        }
    }
}
