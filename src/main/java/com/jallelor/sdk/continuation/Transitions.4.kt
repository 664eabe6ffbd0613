/*
 * Reports a cancellation or an error by emitting a status event first and then a matching value on
 * one stream of the shared SessionStreams.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.Canceler
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.factories.EventType
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.Packet
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CoroutineUtils

// Emits cancel and error outcomes to the session flows.
internal class Transitions(
        private val sessionStreams: SessionStreams,
) : BaseCoroutineScope(), AbortListener {

    /**
     * Logs the scope's state, then emits the Canceled status before the result packet that carries
     * the canceler.
     */
    private suspend fun emitCanceled(canceler: Canceler) {
        CoroutineUtils.logState(this)
        emitStatus(EventType.Canceled)
        sessionStreams.observeResults().emit(Packet.SendClaimCanceled(canceler))
    }

    /**
     * Sends the exception on the session-state stream, wrapped in an Error state after the Error
     * status.
     */
    private suspend fun emitError(exception: JalleLorException) {
        emitStatus(EventType.Error)
        sessionStreams.observeSessionStates().emit(JalleLorState.Error(exception))
    }
}
