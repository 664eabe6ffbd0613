/*
 * Collects BreakDoEvent values from a flow and forwards each one to dispatchEvent for the
 * BlurController host.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.BreakDoEvent
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BreakDoEventCollector(private val scope: CoroutineScope, private val host: BlurController) : FlowCollector<BreakDoEvent> {
    override suspend fun emit(value: BreakDoEvent) {
        CoroutineUtils.logState(scope)
        // Handling runs on Dispatchers.Main, and emit suspends until it returns, so the next event
        // waits.
        withContext(Dispatchers.Main) {
            dispatchEvent(host, value)
        }
    }
}
