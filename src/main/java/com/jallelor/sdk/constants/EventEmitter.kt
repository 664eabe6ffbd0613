/*
 * Forwards one status event, unchanged, to the reporter's event channel whenever emit is called.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.attempt.StatusEvent

internal class EventEmitter(private val reporter: FrameStreamer, private val event: StatusEvent) {
    suspend fun emit() {
        reporter.getEventChannel().emit(event)
    }
}
