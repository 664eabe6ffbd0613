/*
 * Collects countdown break events: null values are dropped, and for any other event the owner's
 * blur state is set to false before SessionAction runs on the main dispatcher.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.Countdown
import com.jallelor.sdk.utils.CoroutineUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.withContext

class BlurEmitCollector constructor(
    private val source: m0_2,
    private val owner: BlurController
) : FlowCollector<Countdown.BreakForEvent?> {

    override suspend fun emit(value: Countdown.BreakForEvent?) {
        // A null value returns here, so nothing is logged and the blur state stays unchanged.
        val breakEvent = value ?: return

        CoroutineUtils.logState(source)

        // Clear the blur flag before handing the event to the main thread.
        val blurState = owner.blurState()
        blurState.emit(false)

        withContext(Dispatchers.Main, SessionAction(owner, breakEvent, null))
    }
}
