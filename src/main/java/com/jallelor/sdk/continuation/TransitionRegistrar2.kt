/*
 * Registers the Running state's handlers. ByteState moves to Stopped with TryAction, Canceled
 * moves to Ready with a Canceled effect carrying the canceler, and Failure moves to Ready with
 * Failed2 carrying the error. invoke is the entry point and calls registerTransitions. Each
 * handler keeps its own index and counter pair in this singleton, beside the pair that invoke
 * uses.
 */
package com.jallelor.sdk.continuation

import com.tinder.StateMachine

// The counter arithmetic below decides, by the parity of its results, whether a branch throws.
internal object TransitionRegistrar2 : (StateMachine.GraphBuilder<FlowScope.State, FlowScope.Event, FlowScope.Effect>.StateDefinitionBuilder<FlowScope.State.Running>) -> Unit {
    private var stateIndex = 0

    private var stateCounter = 1
    init {
        val counter = stateIndex
        // Equals stateIndex + 59, giving 59. invoke recomputes stateCounter before
        // registerTransitions reads it.
        val next = (counter xor 59) - (-(-((counter and 59) shl 1))).inv() - 1
        stateCounter = next % 128
    }


    private var byteStateIndex = 0

    private var byteStateCounter = 1

    private var failureStateIndex = 0

    private var failureStateCounter = 1
    private fun registerTransitions(scope: StateMachine.GraphBuilder<FlowScope.State, FlowScope.Event, FlowScope.Effect>.StateDefinitionBuilder<FlowScope.State.Running>) {
        scope.on(StateMachine.Matcher.any(FlowScope.Event.ByteState::class.java)) {
            // byteStateCounter is only read in this object, so it stays 1. The two index updates
            // below give 1 + 101 = 102 and then 1 + 61 = 62.
            var counter = byteStateCounter
            byteStateIndex = ((counter and 101) - (-(-(counter or 101))).inv() - 1) % 128
            counter = byteStateCounter
            val shifted = ((counter xor 61) or (counter and 61)) shl 1
            val negated = -((counter.inv() and 61) or (counter and 61.inv()))
            byteStateIndex = ((shifted and negated) + (negated or shifted)) % 128
            val transition = with(scope) { transitionTo(FlowScope.State.Stopped, FlowScope.Effect.TryAction) }
            counter = byteStateCounter
            // 1 + 103 = 104, which is even, so the handler returns the Stopped transition.
            val next = (counter and 103) + (counter or 103)
            byteStateIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            byteStateIndex = (byteStateCounter + 31) % 128
            transition
        }

        scope.on(StateMachine.Matcher.any(FlowScope.Event.Canceled::class.java)) { event ->
            fun cancelTransition(): StateMachine.Graph.State.TransitionTo<FlowScope.State, FlowScope.Effect> {
                // Builds the Ready transition first, then computes intStateCounter + 125, which is
                // even while the counter is odd.
                val transition = with(scope) { transitionTo(FlowScope.State.Ready, FlowScope.Effect.Canceled(event.canceler)) }
                val counter = intStateCounter
                val masked = counter and 125
                val merged = -(-((counter xor 125) or masked))
                val next = ((masked or merged) shl 1) - (merged xor masked)
                intStateIndex = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return transition
            }

            val counter = intStateCounter
            // Equals counter + 101. The starting counter 1 gives 102, so this branch is skipped
            // and cancelTransition runs once.
            val entry = (counter xor 101) + ((counter and 101) shl 1)
            intStateIndex = entry % 128
            if (entry % 2 != 0) {
                cancelTransition()
                throw NullPointerException()
            }
            val transition = cancelTransition()
            val index = intStateIndex
            // Equals index + 7. Index 126 gives 133, stored as 5; that is odd, so the transition
            // is returned and the counter stays odd for the next Canceled event.
            val exit = (index xor 7) + ((index and 7) shl 1)
            intStateCounter = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            transition
        }

        scope.on(StateMachine.Matcher.any(FlowScope.Event.Failure::class.java)) { event ->
            val index = failureStateIndex
            // Equals index + 63. The starting index 0 gives 63, which is odd, so the branch below
            // is skipped.
            val entry = ((index and 63.inv()) or (index.inv() and 63)) + ((index and 63) shl 1)
            failureStateCounter = entry % 128
            val transition = with(scope) { transitionTo(FlowScope.State.Ready, FlowScope.Effect.Failed2(event.error)) }
            // The counter becomes index + 13, so 13 at first. Adding 99 below gives 112, which is
            // even, so failureStateIndex stays even for later events.
            failureStateCounter = (failureStateIndex + 15 - 1 - 1) % 128
            if (entry % 2 == 0) {
                val divisionByZero = 87 / 0
            }
            val counter = failureStateCounter
            val masked = counter and 99
            val next = masked - (-(-((counter xor 99) or masked))).inv() - 1
            failureStateIndex = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            transition
        }

        val counter = stateCounter
        val masked = counter and 105
        // Equals stateCounter + 105, storing 116 after invoke has set the counter to 11.
        val next = ((counter or 105) and masked.inv()) + (masked shl 1)
        stateIndex = next % 128
    }


    private var intStateIndex = 0

    private var intStateCounter = 1
    override fun invoke(scope: StateMachine.GraphBuilder<FlowScope.State, FlowScope.Event, FlowScope.Effect>.StateDefinitionBuilder<FlowScope.State.Running>) {
        val index = stateIndex
        // Equals (stateIndex + 11) % 128, so the first call sets stateCounter to 11 before the
        // handlers are registered.
        stateCounter = (((index or 11) shl 1) - (index xor 11)) % 128
        registerTransitions(scope)
        val counter = stateCounter
        val masked = counter and 95
        val merged = (counter xor 95) or masked
        // Equals stateCounter + 95. That is 106 on the first call, which is even, so invoke
        // returns after registration.
        val next = ((masked or merged) shl 1) - (merged xor masked)
        stateIndex = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

}
