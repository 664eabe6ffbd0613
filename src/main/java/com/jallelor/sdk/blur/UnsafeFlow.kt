/*
 * Wraps a Boolean flow so each collection sees only its true values, filtered by
 * UnsafeFlowCollector.
 */
package com.jallelor.sdk.blur

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsafeFlow(
    private val thisUnsafeTransform: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        thisUnsafeTransform.collect(UnsafeFlowCollector(collector))
    }
}
