/*
 * Turns non-server SDK errors into outgoing packets on the session's result stream. handleError
 * logs state, then emits error telemetry built by the factory, followed by a claim-abort packet.
 * Both lateinit fields must be assigned before it runs.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.factories.EventType
import com.jallelor.sdk.factories.Factory
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.EncodedFrame
import com.jallelor.sdk.model.Packet
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CoroutineUtils

import org.json.JSONObject

internal class FlowScope : AbortListener, BaseCoroutineScope() {

    companion object {
        private var stateCounter = 1
        private var stateIndex = 0
        suspend fun runStep(flow: FlowScope, event: EncodedFrame) {
            flow.onFrameEncoded(event)
        }
    }

    private lateinit var responseCallback: Factory<JSONObject>
    private lateinit var floatConfig: SessionStreams

    /**
     * When the factory returns null for the event, nothing is emitted. The abort that handleError
     * sends afterwards still goes out.
     */
    private suspend fun emitStatus(event: EventType) {
        responseCallback.create(event)?.let { packet ->
            floatConfig.observeResults().emit(Packet.SendTelemetry(packet))
        }
    }

    internal suspend fun handleError(error: JalleLorException) {
        CoroutineUtils.logState(this)

        // Server errors are neither reported as a status nor passed on as an abort
        if (error is ServerException) return

        emitStatus(EventType.Error)

        // This is emitted after the status, so collectors see the error telemetry before the abort
        // that carries the original exception.
        floatConfig.observeResults().emit(Packet.SendClaimAbort(error))
    }

}
