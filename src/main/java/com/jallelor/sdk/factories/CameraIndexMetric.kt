/*
 * Adds each value passed to setIndex onto the stage's camera-index counter, skipping it when that
 * counter is null.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.AtomicCounter
import com.jallelor.sdk.preview.BooleanMetric

class CameraIndexMetric internal constructor(private val cameraHost: StatsEventCollector) : BooleanMetric {
    override fun setIndex(i: Int) {
        (cameraHost.stage.metrics.cameraIndex.current as AtomicCounter?)?.add(i)
    }
}
