package com.jallelor.sdk.continuation

import com.jallelor.sdk.continuation.FlowScope.Event.Failure
import com.jallelor.sdk.model.SdkEvent
import com.jallelor.sdk.model.SdkEvent.ErrorEvent
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.m0_2

/**
 * Collects SdkEvent from scanner and forwards errors to the FlowScope.
 */
internal class ScannerCollector(
    private val scope: m0_2,
    private val controller: FlowScope
) : FlowCollector<SdkEvent> {
    /**
     * Forwards error events to the controller as a failure.
     */
    override suspend fun emit(value: SdkEvent) {
        CoroutineUtils.logState(scope)
        "Received: scanner " + value
        // The when has no else branch, so ErrorEvent must be the only SdkEvent variant; every
        // scanner value therefore becomes a Failure.
        val failure = when (value) {
            is ErrorEvent -> Failure(value.exception)
        }
        // Each scanner event reaches the controller; none is filtered out here.
        controller.controller.transition(failure)
    }
}
