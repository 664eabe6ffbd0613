/*
 * Closes the owner's session in response to break events: at once for both incomplete cases, or
 * three seconds after a completed event seen while ready; other events are ignored.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.BreakIfEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateChangeCollector(
    private val owner: SessionController,
    private val scope: CoroutineScope,
) : FlowCollector<BreakIfEvent> {

    override suspend fun emit(value: BreakIfEvent) {
        when (value) {
            BreakIfEvent.CompletedWhenReady -> {
                if (owner.sessionState.isReady) {
                    // Launching in scope lets emit return immediately rather than suspending the
                    // collecting flow during the delay.
                    scope.launch {
                        delay(3000L)
                        owner.closeSession()
                    }
                }
            }

            BreakIfEvent.IncompleteWhenComplete -> owner.closeSession()
            BreakIfEvent.IncompleteWhenReady -> owner.closeSession()
            else -> Unit
        }
    }
}
