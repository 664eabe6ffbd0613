/*
 * Wraps an upstream string flow so that collected values pass through UnsafeFlowCollector, which
 * drops values while the owner's settings are disabled.
 */
package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsafeTransformFlow(private val upstream: Flow<String>, private val owner: Processor) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // The enabled check runs for each value, so a settings change during collection applies to
        // the next value.
        upstream.collect(
            UnsafeFlowCollector(collector, owner)
        )
    }
}
