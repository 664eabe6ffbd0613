/*
 * Maps an EventType to a nullable T and handles incoming events.
 */
package com.jallelor.sdk.handler

import com.jallelor.sdk.factories.EventType

interface EventHandler<T> {

    fun convert(eventType: EventType) : T?

    fun onEvent(eventType: EventType)

}
