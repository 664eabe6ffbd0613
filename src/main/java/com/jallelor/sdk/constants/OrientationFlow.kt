/*
 * Wraps an upstream orientation flow so that each collection receives only non-portrait values,
 * applying the filter anew per collector.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.Orientation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrientationFlow(
    private val upstream: Flow<Orientation>,
) : Flow<Orientation> {

    override suspend fun collect(collector: FlowCollector<Orientation>) {
        // This compiles because FlowCollector is contravariant, so the nullable-orientation filter
        // collector can take non-null values.
        upstream.collect(OrientationFilterCollector(collector))
    }
}
