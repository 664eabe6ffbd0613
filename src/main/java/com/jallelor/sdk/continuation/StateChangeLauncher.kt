/*
 * Reacts to each state machine transition: invalid transitions are ignored, while for a valid one
 * it passes the graph builder to CoroutineUtils.logState and then, through parent.launch on the
 * given scope, constructs a CollectorContinuation from the side effect, the parent and the
 * transition.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.continuation.Transitions.Effect
import com.jallelor.sdk.continuation.Transitions.Event
import com.jallelor.sdk.continuation.Transitions.State
import com.jallelor.sdk.utils.CoroutineUtils
import com.tinder.StateMachine

import java.util.Objects

import kotlinx.coroutines.launch
import kotlinx.coroutines.o1_2

internal class StateChangeLauncher (
    private val machine: StateMachine.GraphBuilder<State, Event, Effect>,
    private val parent: Transitions,
    private val scope: o1_2
) : (StateMachine.Transition<State, Event, Effect>) -> Unit {

    override operator fun invoke(transition: StateMachine.Transition<State, Event, Effect>) {
        (transition as? StateMachine.Transition.Valid<State, Event, Effect>)?.let { validTransition ->
            val sideEffect = validTransition.sideEffect
            CoroutineUtils.logState(machine)
            // String forms are built but not used.
            Objects.toString(validTransition.d())
            Objects.toString(sideEffect)
            parent.launch(scope) {
                // The side effect can be null here, since a Valid transition need not carry one.
                CollectorContinuation(sideEffect, parent, transition)
            }
        }
    }
}
