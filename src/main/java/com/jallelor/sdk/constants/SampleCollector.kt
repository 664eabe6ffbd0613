/*
 * Forwards every reading emitted by the collected flow to the sampler's recordSample, suspending
 * until recorded.
 */
package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.FlowCollector

internal class SampleCollector(
    private val sampler: SensorSampler
) : FlowCollector<SensorReading> {

    override suspend fun emit(value: SensorReading) {
        sampler.recordSample(value)
    }

}
