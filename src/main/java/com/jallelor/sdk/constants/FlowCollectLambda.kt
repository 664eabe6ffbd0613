/*
 * Collects the frame flow with a ThrottledCollector built from the session and refresh flag.
 */
package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.Flow

internal class FlowCollectLambda(
    private val source: Flow<FrameSnapshot>,
    private val cache: FaceCaptureSession,
    private val refresh: Boolean,
) {
    /**
     * Suspends until the source flow completes or fails.
     */
    suspend fun collectFrames() = source.collect(ThrottledCollector(cache, refresh))

}
