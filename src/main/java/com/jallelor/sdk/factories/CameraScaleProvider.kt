/*
 * Reports the scale of the preview frame flow's current value as a Float, casting that value to
 * CameraValue on each read.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.preview.FloatProvider
import com.jallelor.sdk.utils.CameraValue

class CameraScaleProvider internal constructor(private val cameraHost: StatsEventCollector) : FloatProvider {
    override fun readFloat(): Float =
        (cameraHost.stage.previewState.frameFlow.value as CameraValue).scale.toFloat()
}
