package com.jallelor.sdk.routing

import com.jallelor.sdk.double_values.Codec
import kotlin.reflect.KClass

// Maps message classes to callbacks. Dispatch looks up the concrete class of the message to pick its handler.

class MessageRouter(val handlers: HashMap<KClass<out Codec>, (Codec) -> Unit>) {

    // Invokes the handler registered for the message's class; Defaults and unregistered classes are rejected.
    fun dispatch(outboundMessage: Codec) {
        // Lookup keys on the exact runtime class, so a handler registered under a parent class
        // never matches a subclass message.
        val inboundMessageClass = when(outboundMessage) {
            is Codec.Defaults -> throw Exception("Received unknown message")
            else -> outboundMessage::class
        }

        if (handlers.containsKey(inboundMessageClass)) {
            handlers[inboundMessageClass]?.invoke(outboundMessage)
        } else {
            // Both rejection paths throw the same message text.
            throw Exception("Received unknown message")
        }
    }
}
