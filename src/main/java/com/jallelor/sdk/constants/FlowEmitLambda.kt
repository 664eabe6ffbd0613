/*
 * Emits one CacheEvent carrying the refresh flag into the session's result flow.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.CacheEvent

internal class FlowEmitLambda(
    private val cache: CaptureSession,
    private val refresh: Boolean,
) {
    suspend fun emitResult() = CaptureSession.getResultFlow(cache).emit(CacheEvent(refresh))

}
