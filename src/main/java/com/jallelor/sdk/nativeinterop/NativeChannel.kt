/*
 * Sends encoded requests over a transport and routes each Codec.Node reply back to the handler
 * stored under its request id. sendRequest takes an id from counter.total, stores a handler when a
 * response is expected and arms the scheduler. When the scheduler fires, callback receives the
 * current sessionToken. The Node handler installed at construction calls completeRequest, which
 * removes the handler, rearms or cancels the scheduler, then invokes it.
 */
package com.jallelor.sdk.nativeinterop

import com.jallelor.sdk.constants.ColorScheme
import com.jallelor.sdk.double_values.Codec
import com.jallelor.sdk.double_values.Payload
import com.jallelor.sdk.preview.BooleanMetric
import com.jallelor.sdk.routing.ChunkBuffer
import com.jallelor.sdk.routing.MessageRouter
import com.jallelor.sdk.routing.TimeoutScheduler
import com.jallelor.sdk.session.MessageEncoder
import com.jallelor.sdk.token.TokenResolver
import com.jallelor.sdk.transport.Transport

internal class NativeChannel(
    code: ColorScheme.Code,
    private val callback: (sessionToken: String?) -> Unit,
    private val encoder: MessageEncoder,
    private val store: TokenResolver,
    private val sender: MessageRouter
) {
    private val retryCount = 5
    private val timer = ChunkBuffer()
    private val counter = CounterState()
    private val handlers = HashMap<Int, (Codec.Node) -> Unit>()
    /**
     * The timeout is code.it() multiplied by 1_000, so 30 gives 30000.
     */
    private val scheduler = TimeoutScheduler(code.it() * 1_000)

    init {
        sender.handlers[Codec.Node::class] = {
            completeRequest(it as Codec.Node) // incoming responses go to the handler registered for their request id
        }
    }

    fun getRetryCount(): Int = retryCount

    fun computeRatio(): Double {
        // The index is divided by the phase and then halved, so index 4 with phase 2 gives 1.0. A
        // zero phase yields Infinity, or NaN when the index is also zero.
        return counter.index.toDouble() / counter.phase * 0.5
    }

    fun getElapsedTime(): Long = timer.cacheTime

    fun resetCounter() {
        counter.advanceIndex()
    }

    fun getCounter(): Int = counter.counter

    fun getValue(): Double = counter.scale

    fun resetState() {
        counter.nextCounter()
    }

    fun setPercent(value: Int) {
        // The Int is converted before dividing, so 25 becomes 0.25 rather than being truncated to
        // 0.
        counter.setScale(value.toDouble() / 100)
    }

    fun setLimit(value: Int) {
        counter.setPhase(value)
    }

    fun clearPending() {
        scheduler.cancelTimer()
    }

    fun requestToken() {
        // The lambda reads sessionToken when it runs, not when it is scheduled.
        scheduler.schedule { callback(sessionToken) }
    }

    private fun registerHandler(id: Int, handler: (Codec.Node) -> Unit) {
        handlers[id] = handler
        requestToken()
    }

    fun sendRequest(
        payload: Payload,
        transport: Transport,
        metric: BooleanMetric?,
        onResponse: ((Codec.Node) -> Unit)?,
        onError: (Exception) -> Unit
    ) {
        // Both branches draw from the same counter, so ids stay unique whether or not a reply is
        // expected.
        val requestId = if (onResponse != null) {
            counter.total.incrementAndGet().also { id ->
                registerHandler(id, onResponse)
                setSessionToken(store.resolve(payload))
            }
        } else {
            counter.total.incrementAndGet()
        }
        try {
            val bytes = encoder.encode(payload, requestId)
            transport.onDataDataReceived(bytes)
            // The encoded size is recorded only after the transport call succeeds.
            if (metric != null) {
                metric.record(bytes.size)
                return
            }
        } catch (e: Exception) {
            onError(e)
            return
        }
    }

    private fun setSessionToken(s: String?) {
        sessionToken = s
    }

    private var sessionToken: String? = null

    private fun completeRequest(node: Codec.Node) {
        // node.offset carries the request id. An unknown id yields null, so nothing is invoked.
        val handler = handlers[node.offset].apply {
            handlers -= node.offset
        }
        // The scheduler stays armed while other handlers are still pending.
        if (!handlers.isEmpty()) {
            requestToken()
        } else {
            clearPending()
        }
        handler?.invoke(node)
    }

    fun addTimeOffset(offsetMillis: Long) {
        timer.apply {
            setCacheTime(cacheTime + offsetMillis)
        }
    }

    fun processBytes(bytes: ByteArray, flag: Boolean, text: String): ByteArray {
        return timer.addChunk(bytes, flag, text)
    }

    fun sendPayload(bytes: ByteArray, onError: (Exception) -> Unit) {
        try {
            // Exceptions from parsing or dispatch are passed to onError instead of propagating.
            sender.dispatch(encoder.parse(bytes))
        } catch (e: Exception) {
            onError(e)
            return
        }
    }
}
