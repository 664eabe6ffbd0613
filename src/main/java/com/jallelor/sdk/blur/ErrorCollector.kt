/*
 * Collects countdown updates and runs StepContinuation with each one on the main dispatcher, so
 * emit suspends until that block returns.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.Countdown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ErrorCollector(
    private val overlay: BlurController
) : FlowCollector<Countdown.Update> {

    override suspend fun emit(value: Countdown.Update) {
        withContext(Dispatchers.Main, StepContinuation(overlay, value))
    }
}
