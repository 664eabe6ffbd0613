/*
 * Forwards each non-control event's payload through its FrameStreamer owner, prefixing any held
 * control payload, and marks a send final by counting non-supplementary queue heads.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.attempt.StatusEvent
import kotlinx.coroutines.flow.FlowCollector

class EmitCollector(private val owner: FrameStreamer) : FlowCollector<StatusEvent> {

    override suspend fun emit(value: StatusEvent) {
        // Control events are held back and prepended to the next event's payload.
        if (value.isControl()) {
            owner.setPendingSession(value)
            return
        }
        val ps = owner.getPendingSession()
        val head = owner.getFrameQueue().peek()
        // A null or supplementary head neither advances the index nor can be final.
        val real = head?.isSupplementary() == false
        val isFinal = if (real) {
            owner.setFrameIndex(owner.getFrameIndex() + 1)
            // For example, index 2 becomes 3, and with last result 3 this send is final.
            owner.getFrameIndex() == owner.getLastResult()
        } else false
        if (ps != null) {
            val payload = FrameStreamer.concatBytes(ps.payload, value.payload)
            owner.sendBytes(payload, isFinal)
            // Cleared so the held payload is sent only once.
            owner.setPendingSession(null)
        } else {
            owner.sendBytes(value.payload, isFinal)
        }
    }
}
