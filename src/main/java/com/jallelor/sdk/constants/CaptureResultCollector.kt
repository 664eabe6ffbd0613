package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class CaptureResultCollector(
    private val downstream: FlowCollector<CameraController.CaptureResult>,
    private val session: CameraController
) : FlowCollector<CameraController.CaptureResult> {

    // Forwards a result downstream only while the session is active.
    override suspend fun emit(value: CameraController.CaptureResult) {
        // Checked on every value rather than once at start, so results stop as soon as the session
        // goes inactive; dropped values are not buffered.
        if (session.sessionOf().isActive()) {
            downstream.emit(value)
        }
    }
}
