package com.jallelor.sdk.metrics

import com.jallelor.sdk.factories.EventType
import org.json.JSONObject

/**
 * Represents an object that writes itself into a provided [JSONObject] using [writeTo],
 * under the field named by its key
 */
internal abstract class MessageBase(@JvmField protected val key: String, private val eventTypes: Set<EventType> = EventType.values().toSet()) : PayloadWriter<JSONObject> {

    /**
     * By default every EventType is accepted; an empty set would accept none.
     */
    fun accepts(eventType: EventType) = eventTypes.contains(eventType)

    fun getKey() = key
}
