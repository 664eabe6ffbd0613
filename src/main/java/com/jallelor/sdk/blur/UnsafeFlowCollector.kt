package com.jallelor.sdk.blur

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the `true` values it receives. */
class UnsafeFlowCollector(
	private val thisUnsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {

	override suspend fun emit(value: Boolean) {
        // False values are dropped here, so a source that only ever emits false sends nothing
        // downstream.
        if (value)
            thisUnsafeFlow.emit(value)
	}
}
