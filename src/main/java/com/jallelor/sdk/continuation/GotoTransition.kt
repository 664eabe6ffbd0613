/*
 * Builds the transition that the Stopped state takes on a WrappedState event, moving to Done with
 * the GotoAction effect. invoke wraps createGotoTransition, and both update a pair of counters
 * kept in the companion object, so every instance shares them.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

internal class GotoTransition(private val scope: StateMachine.GraphBuilder<FlowScope.State, FlowScope.Event, FlowScope.Effect>.StateDefinitionBuilder<FlowScope.State.Stopped>) : (FlowScope.State.Stopped, FlowScope.Event.WrappedState) -> StateMachine.Graph.State.TransitionTo<FlowScope.State, FlowScope.Effect> {
    companion object {
        private var gotoStateIndex = 0
        private var gotoStateCounter = 1
    }

    // The counter arithmetic decides, by the parity of its results, whether the call throws.
    override fun invoke(fromState: FlowScope.State.Stopped, event: FlowScope.Event.WrappedState): StateMachine.Graph.State.TransitionTo<FlowScope.State, FlowScope.Effect> {
        val counter = gotoStateCounter
        val masked = counter and 65
        // Equals counter + 65, so the starting counter 1 gives 66.
        val entry = (((counter xor 65) or masked) shl 1) - (-((counter or 65) and masked.inv())).inv() - 1
        gotoStateIndex = entry % 128
        return createGotoTransition(fromState, event).also {
            val current = gotoStateCounter
            // Equals current + 115. The odd counter 97 gives 212, which is even, so the call
            // returns the transition.
            val next = (current and 115) + (current or 115)
            gotoStateIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    fun createGotoTransition(fromState: FlowScope.State.Stopped, event: FlowScope.Event.WrappedState): StateMachine.Graph.State.TransitionTo<FlowScope.State, FlowScope.Effect> {
        val index = gotoStateIndex
        val masked = index and 31
        val merged = -(-((index xor 31) or masked))
        // Equals (index + 31) % 128. The index is always even here, so the counter stays odd:
        // index 66 gives 97.
        gotoStateCounter = ((masked and merged) + (merged or masked)) % 128
        return with(scope) { fromState.transitionTo(FlowScope.State.Done, FlowScope.Effect.GotoAction) }.apply {
            val current = gotoStateCounter
            gotoStateIndex = ((current and 107) + (current or 107)) % 128
        }
    }
}
