/*
 * Adapts a Processor into a one-argument function that passes the optional timeout reason to its
 * onTimeout.
 */
package com.jallelor.sdk.superutil

/**
 * Forwards timeout notifications to [Processor.onTimeout].
 */
internal class TimeoutReference(private val receiver: Processor) : Function1<String?, Unit> {
    fun notifyTimeout(reason: String?) = receiver.onTimeout(reason)
    override fun invoke(reason: String?) = notifyTimeout(reason)
}
