/*
 * Receives face-tracking progress values from a flow and gives each one to BlurProgressUpdater to
 * apply on the main dispatcher.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.FaceTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BlurProgressCollector(
    private val overlay: BlurController
) : FlowCollector<FaceTracking.ProgressValue> {
    override suspend fun emit(value: FaceTracking.ProgressValue) {
        // withContext suspends emit until the blur view update has finished.
        withContext(Dispatchers.Main, BlurProgressUpdater(overlay, value))
    }
}
