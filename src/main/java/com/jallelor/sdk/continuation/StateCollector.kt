/*
 * Feeds each Size that a flow emits into the owner's state machine as a FinalState event.
 */
package com.jallelor.sdk.continuation

import android.util.Size
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val owner: Transitions
) : FlowCollector<Size> {

    override suspend fun emit(value: Size) {
        owner.getStateMachine().transition(Transitions.Event.FinalState)
    }
}
