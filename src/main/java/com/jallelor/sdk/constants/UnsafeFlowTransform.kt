/*
 * Wraps an upstream capture-result flow so every collection goes through CaptureResultCollector,
 * which drops results while the session is inactive.
 */
package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnsafeFlowTransform(
    private val upstream: Flow<CameraController.CaptureResult>,
    private val session: CameraController
) : Flow<CameraController.CaptureResult> {

    override suspend fun collect(collector: FlowCollector<CameraController.CaptureResult>) {
        // The check runs per emitted value, not once when collection starts.
        upstream.collect(CaptureResultCollector(collector, session))
    }
}
