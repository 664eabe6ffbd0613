/*
 * Writes a FlagLatch's current latched state as a boolean under its key, and receives every
 * EventType value by default.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.boolean_state.FlagLatch
import com.jallelor.sdk.factories.EventType
import org.json.JSONObject

internal class DeviceMetric(
    name: String,
    private val source: FlagLatch,
    types: Set<EventType> = EventType.values().toSet()
) : MessageBase(name, types) {
    override fun writeTo(o: Any) {
        o as JSONObject
        o.put(key, source.isLatched)
    }
}
