/*
 * Adds a typed Feed source, returned by getSource, to MessageBase's key and event filtering.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.factories.EventType

/**
 * By default, accepts returns true for every EventType.
 */
internal abstract class TypedMessage<T>(key: String, private val source: Feed<T>, eventTypes: Set<EventType> = EventType.values().toSet()) : MessageBase(key, eventTypes) {

    fun getSource() = source
}
