package com.jallelor.sdk.continuation

import kotlinx.coroutines.flow.FlowCollector

/**
 * On each emission, submits the target of the [FlowScope.Event.Concluded] event to the native bridge.
 */
class BreakNativeCollector(
    private val controller: FlowScope,
    private val event: FlowScope.Event
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // The event must be Concluded, or the cast throws ClassCastException; the same target is
        // resubmitted on every emission.
        controller.nativeBridge.submit((event as FlowScope.Event.Concluded).target.toNativeResult())
    }
}
