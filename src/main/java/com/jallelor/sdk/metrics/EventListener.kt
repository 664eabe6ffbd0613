package com.jallelor.sdk.metrics

import com.jallelor.sdk.boolean_state.ElapsedTimer
import com.jallelor.sdk.factories.EventType
import org.json.JSONObject

/**
 * Times the span between [connectedType] and [streamedType] events and writes the elapsed time
 * under its key once the timer has stopped.
 */
internal class EventListener(key: String, private val transport: ElapsedTimer, private val connectedType: EventType = EventType.Connected, private val streamedType: EventType = EventType.Streamed,
                             eventTypes: Set<EventType> = EventType.values().toSet()) : MessageBase(key, eventTypes) {

    override fun writeTo(payload: JSONObject) = putPayload(payload)

    fun onEvent(eventType: EventType) {
        transport.run {
            when {
                // Once stopped, all later events are ignored, so the first streamed event fixes
                // the elapsed value and a later connected event cannot restart it.
                isStopped -> return@run
                // A repeated connected event before streaming resets the timer, so timing runs
                // from the latest one.
                eventType == connectedType -> reset()
                eventType == streamedType -> stop()
            }
        }
    }

    private fun putPayload(payload: JSONObject) {
        // Until the timer stops, the key is left out of the payload entirely.
        if (transport.isStopped) {
            payload.put(getKey(), transport.getElapsed())
        }
    }
}
