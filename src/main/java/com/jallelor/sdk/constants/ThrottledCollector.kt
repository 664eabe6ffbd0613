package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.FlowCollector

class ThrottledCollector(
    private val cache: FaceCaptureSession,
    private val throttled: Boolean,
): FlowCollector<FrameSnapshot> {

    override suspend fun emit(value: FrameSnapshot) {
        val snapshot = value

        // The index must be set before progress is computed, since progress is derived from it.
        cache.setIndex(snapshot.sequenceNumber)

        // Progress is status minus index, e.g. status 30 at index 12 gives 18.
        cache.getProgress().set(cache.getStatus().get() - cache.getIndex())

        // At the target step a frame is dropped unless it has reached the target,
        // the deadline has not passed yet and throttling is on
        val drop = cache.getCurrentStep() == cache.getTargetFrames() &&
            !(snapshot.rotation >= cache.getTargetFrames() &&
                cache.getDeadline() >= System.nanoTime() &&
                throttled)

        when {
            // Frame index 1 always advances the session, even when the drop rule would apply.
            snapshot.index == 1 -> cache.advance(snapshot)
            drop -> {
                snapshot.rotation
                snapshot.index
            }
            else -> cache.stepFrame(snapshot)
        }
    }


}
