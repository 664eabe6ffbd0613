/*
 * Collects face-tracking error values, logs the held scope's state, then runs ErrorStateUpdater
 * with each value on the main dispatcher.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.FaceTracking
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SwitchResultCollector(
    private val scope: CoroutineScope,
    private val overlay: BlurController
) : FlowCollector<FaceTracking.ErrorValue> {

    override suspend fun emit(value: FaceTracking.ErrorValue) {
        // The log runs on the collector's own context, before the switch to Main.
        CoroutineUtils.logState(scope)
        withContext(Dispatchers.Main, ErrorStateUpdater(value, overlay))
    }
}
