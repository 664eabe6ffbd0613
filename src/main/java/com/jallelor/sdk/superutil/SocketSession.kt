/*
 * Runs one streaming session over a WebSocket: raw chunks from the socket go to a native channel,
 * whose router calls back into this class for prompt, abort and progress messages, and each state
 * change reaches the Listener. Every outgoing payload (JSON, records, client start, tokens,
 * encoded video frames) goes through dispatch, which runs a reflected static hook and then hands
 * the payload to the native channel with the socket and config. start must open the socket first:
 * most send methods silently drop their message while it is closed, but sendVideoFrame throws. The
 * heartbeat timer is armed after each accepted prompt and disconnects the socket when it fires.
 */
package com.jallelor.sdk.superutil

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.RectF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.jallelor.sdk.ResponseCache
import com.jallelor.sdk.attempt.CodecType
import com.jallelor.sdk.cameray.CameraSurface
import com.jallelor.sdk.constants.ActionLog
import com.jallelor.sdk.constants.ColorScheme
import com.jallelor.sdk.core.AssuranceProvider
import com.jallelor.sdk.core.Credential
import com.jallelor.sdk.core.MethodTable
import com.jallelor.sdk.core.PromptEvent
import com.jallelor.sdk.core.ReflectionCache
import com.jallelor.sdk.core.TraceEvent
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.image.CaseRecord
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.message.ClientStartResult
import com.jallelor.sdk.message.IncomingMessage
import com.jallelor.sdk.double_values.Payload
import com.jallelor.sdk.nativeinterop.NativeChannel
import com.jallelor.sdk.preview.BooleanMetric
import com.jallelor.sdk.routing.CameraBinding
import com.jallelor.sdk.routing.DelayedAction
import com.jallelor.sdk.routing.ErrorMessage
import com.jallelor.sdk.routing.MessageRouter
import com.jallelor.sdk.routing.MessageValidator
import com.jallelor.sdk.routing.UtcClock
import com.jallelor.sdk.session.SessionResponse
import com.jallelor.sdk.support.ContextDependency
import com.jallelor.sdk.support.DefaultDependency
import com.jallelor.sdk.transport.Transport
import com.jallelor.sdk.transport.WebSocketTransport
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * baseUrl and token are used only during construction: token and codecInput build the session
 * value, and baseUrl plus that session's text forms the socket URL.
 */
class SocketSession(
    private val context: Context,
    baseUrl: String,
    token: String,
    codecInput: ColorScheme.Code,
    private val config: BooleanMetric,
    private val listener: Listener
) {
    /**
     * Must stay declared before socket, because buildPath reads session.text while socket is being
     * initialised and would fail if the order were swapped. The same text is attached to the
     * client start message, every frame, frame encoding and every prompt event.
     */
    private val session = ErrorMessage(token, codecInput)

    private val socket = WebSocketTransport(
        buildPath(baseUrl), context, codecInput
    )

    /**
     * sendBuffer binds a surface and width here. sendVideoFrame reads getSurface() with !!, so
     * sending a frame throws a NullPointerException if getSurface() returns null.
     */
    private val sender = CameraBinding()

    /**
     * The router maps each incoming message class to a private handler here: Prompt goes to
     * sendFrame, Abort to onEdgeAbort and Progress to notifyFrameSent. sendBytes feeds the channel
     * the raw chunks that produce these messages.
     */
    private val transport = NativeChannel(
        codecInput,
        TimeoutReference(this),
        ContextDependency(context),
        DefaultDependency(),
        MessageRouter(
            mapOf(
                IncomingMessage.Prompt::class to { message: IncomingMessage ->
                    sendFrame(message as IncomingMessage.Prompt)
                },
                IncomingMessage.Abort::class to { message: IncomingMessage ->
                    onEdgeAbort(message as IncomingMessage.Abort)
                },
                IncomingMessage.Progress::class to { message: IncomingMessage ->
                    notifyFrameSent(message as IncomingMessage.Progress)
                }
            )
        ),
    )

    // Disconnects the socket when the delayed action fires
    private val heartbeat =
        DelayedAction {
            disconnect(null)
        }

    /**
     * In the shown code onDisconnected is raised only from sendAck when the frame was sent with
     * flipV set. Closing the socket raises onDisconnecting.
     */
    interface Listener {
        fun onConnecting()
        fun onConnected()
        fun onReady()
        fun onDisconnecting()
        fun onDisconnected()
        fun onError(e: JalleLorException)
        fun onProgress(progress: Double)
        fun onResponse(payload: SessionResponse)
        fun onSend(message: PromptEvent)
    }

    // region Socket
    private fun buildPath(base: String): String = base + "/" + session.text

    // region Heartbeat
    private fun checkConnection() {
        if (heartbeat.isRunning) {
            return
        }
        if (!socket.isOpen) {
            return
        }
        // Start the heartbeat unless it is already running
        heartbeat.start()
    }

    // endregion
    // region Networking
    fun start() {
        connect()
    }

    /**
     * onConnecting is reported only after socket.connect has returned. Incoming bytes are never
     * parsed here; they pass through sendBytes.
     */
    private fun connect() {
        socket.connect(object : Transport.Listener {
            override fun onChunk(data: ByteArray) {
                sendBytes(data)
            }

            override fun onSocketReady() {
                // Clears pending state in the channel before the listener is told the session is
                // ready.
                transport.clearPending()
                listener.onReady()
            }

            override fun onSocketOpen() {
                listener.onConnected()
            }

            override fun onClose(reason: String) {
                // disconnect returns early if the socket is already closed, so a close that
                // arrives after a local disconnect does not notify the listener twice.
                disconnect(reason)
            }

            override fun onError(exception: String) {
                val error = NetworkException(context, exception)
                error.printStackTrace()
                listener.onError(error)
            }
        })
        listener.onConnecting()
    }

    /**
     * The remaining share (1 - ratio) is scaled by the channel's current value. Example: ratio 0.4
     * and value 0.5 give 0.4 + 0.6 * 0.5 = 0.7. A value of 1.0 always gives 1.0.
     */
    val progress: Double
        get() {
            val ratio = transport.computeRatio()
            return ratio + (1.0 - ratio) * transport.value
        }

    fun sendBuffer(surfaceTexture: CameraSurface?, width: Int) {
        sender.bind(surfaceTexture, width)
    }

    fun onMessage(response: CaseRecord) {
        if (!socket.isOpen) {
            return
        }
        dispatch(Payload.RecordPayload(response))
    }

    /**
     * Holds the instance lock, so concurrent sendJson calls run one at a time. The other send
     * methods do not take this lock.
     */
    @Synchronized
    fun sendJson(json: JSONObject) {
        if (!socket.isOpen) {
            return
        }
        dispatch(Payload.JsonPayload(json))
    }

    /**
     * Stores the credential token before anything is sent. If the hook throws, nothing is
     * dispatched.
     */
    fun sendClientStart(encoded: AssuranceProvider) {
        if (!socket.isOpen) {
            return
        }
        Credential.store(context, encoded.token)
        // Resolves and invokes a hidden static hook with the given trace event
        val event = TraceEvent.AND7
        try {
            val args = arrayOf<Any?>(event)
            val cache = MethodTable.cache
            // All three hook call sites use this same cache key. Whichever site resolves the
            // Method first stores it, and the other sites reuse it.
            var method = cache[795424930]
            if (method == null) {
                method = (MethodTable.resolveClass(
                    ImageFormat.getBitsPerPixel(0) + 32,
                    (14712 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                    TextUtils.indexOf("", '0', 0, 0) + 159
                ) as Class<*>).getMethod("if", TraceEvent::class.java)
                cache[795424930] = method
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Rethrows the wrapped cause, such as the target exception of a reflective call,
            // instead of the wrapper. The exception therefore reaches the caller of the send
            // method.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val options = encoded.options
        val msg = ClientStartJson.create(context, session.text, options)
        // A Success result reaches the listener before it is cached. A Failure result becomes
        // onError. Any other result is ignored.
        dispatch(Payload.ClientStart(encoded, msg)) { response ->
            val result = ClientStartResult.parse(context, response.payload)
            if (result is ClientStartResult.Success) {
                listener.onResponse(result.response)
                ResponseCache.store(result.response)
            } else if (result is ClientStartResult.Failure) {
                listener.onError(result.exception)
            }
        }
    }

    /**
     * Records the acknowledgement and the new value, then reports the combined progress computed
     * by the progress getter.
     */
    private fun notifyFrameSent(frameAck: IncomingMessage.Progress) {
        transport.acknowledgeProgress()
        transport.updateProgress(frameAck.progress)
        listener.onProgress(progress)
    }

    /**
     * Only FrameProcessingException is wrapped into UnexpectedErrorException. Any other exception
     * from processBytes propagates unchanged.
     */
    @Throws(UnexpectedErrorException::class)
    private fun encryptFrame(frameData: ByteArray, flipV: Boolean): ByteArray =
        try {
            transport.processBytes(frameData, flipV, session.text)
        } catch (e: FrameProcessingException) {
            e.printStackTrace()
            throw UnexpectedErrorException(context, e)
        }

    @SuppressLint("DefaultLocale")
    fun sendVideoFrame(frameData: ByteArray, galleryId: Long?, headers: List<ActionLog>?, cropRect: RectF?, enableScreenStreaming: String?, codecType: CodecType, reflectionCache: ReflectionCache, flipV: Boolean) {
        if (!socket.isOpen) {
            throw NetworkException(context, "Cannot send video (socket not connected)")
        }
        Credential.encode(context, frameData)
        val codeToken = session.text
        val retryCount = transport.retryCount
        val surface = sender.getSurface()!!
        val position = sender.getPosition()
        // Computed before encoding, as the next value after the channel's counter. Example: a
        // counter of 4 labels this frame 5.
        val frameIndex = transport.getCounter() + 1
        val encrypted = encryptFrame(frameData, flipV)
        val message = Payload.FrameData(
            codeToken,
            retryCount,
            surface,
            position,
            codecType,
            frameIndex,
            flipV,
            headers,
            reflectionCache,
            cropRect,
            galleryId,
            enableScreenStreaming,
            encrypted
        )

        // Records the size of the raw frame, not the encoded bytes.
        transport.recordFrameSize(frameData.size)
        // Resolves and invokes a hidden static hook with the given trace event
        val event = TraceEvent.AND6
        try {
            val args = arrayOf<Any?>(event)
            val cache = MethodTable.cache
            var method = cache[795424930]
            if (method == null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                method = (MethodTable.resolveClass(
                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 30,
                    (14712 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                    (android.os.Process.myPid() shr 22) + 158
                ) as Class<*>).getMethod("if", TraceEvent::class.java)
                cache[795424930] = method
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        dispatch(message) {
            sendAck(flipV)
        }
        // Runs as soon as dispatch returns, without waiting for the acknowledgement callback.
        transport.resetState()
    }

    /**
     * When flipV is set, the frame that was just acknowledged also ends the session from the
     * listener's point of view.
     */
    private fun sendAck(flipV: Boolean) {
        transport.markAcknowledged()
        listener.onProgress(progress)
        if (flipV) {
            listener.onDisconnected()
        }
    }

    /**
     * Decoding errors are reported to the listener as UnexpectedErrorException instead of being
     * thrown into the socket callback.
     */
    private fun sendBytes(bytes: ByteArray) {
        transport.handleIncoming(bytes) { e ->
            listener.onError(UnexpectedErrorException(context, e))
        }
    }

    /**
     * Clears pending state and reports the server's reason as an error, but leaves the socket
     * open.
     */
    private fun onEdgeAbort(payload: IncomingMessage.Abort) {
        transport.clearPending()
        reportServerError(payload.reason)
    }

    fun setQualityAndAck(max: Int) {
        transport.setLimit(max)
    }

    private fun reportServerError(message: String) {
        listener.onError(ServerException(context, message))
    }

    /**
     * Disconnects first, which does nothing if the socket is already closed. The timeout error is
     * reported in either case.
     */
    fun reportTimeout(uuid: String?) {
        disconnect(uuid)
        IPLog.w(TAG, "Socket timeout")
        listener.onError(
            NetworkException(context, "Socket timeout")
        )
    }

    /**
     * The early return makes repeated calls no-ops. The heartbeat is cancelled before the socket
     * closes, so it cannot fire disconnect again.
     */
    private fun disconnect(uuid: String?) {
        if (!socket.isOpen) {
            return
        }
        heartbeat.cancel()
        transport.clearPending()
        listener.onDisconnecting()
        socket.disconnect(uuid)
    }

    fun sendToken(data: String?) {
        if (!socket.isOpen) {
            return
        }
        // Passes an empty callback rather than null, so the response is accepted and then ignored.
        dispatch(Payload.TokenPayload(data)) {
        }
    }

    // region Sending
    private fun dispatch(message: Payload, onResponse: ((IncomingMessage.Response) -> Unit)? = null) {
        // Resolves and invokes a hidden static hook with the given trace event
        val event = TraceEvent.AND8
        try {
            val args = arrayOf<Any?>(event)
            val cache = MethodTable.cache
            var method = cache[795424930]
            if (method == null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                method = (MethodTable.resolveClass(
                    31 - View.resolveSize(0, 0),
                    (14713 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                    158 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>).getMethod("if", TraceEvent::class.java)
                cache[795424930] = method
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // Failures inside send go to the listener as UnexpectedErrorException. Exceptions from the
        // hook above are thrown to the caller instead.
        transport.send(message, socket, config, onResponse) { e: Exception ->
            listener.onError(UnexpectedErrorException(context, e))
        }
    }

    /**
     * An error prompt is reported by its label and stops here, so no timestamp is sent and the
     * heartbeat is not armed.
     */
    private fun sendFrame(frame: IncomingMessage.Prompt) {
        transport.clearPending()
        if (MessageValidator.isError(frame)) {
            reportServerError(frame.label)
            return
        }
        val message = PromptEvent(frame.isEnabled, frame.label, session.text)
        // Replies with the current UTC time in milliseconds and the prompt's index.
        dispatch(Payload.TimedValue(UtcClock.getUtcTimeMillis(), frame.index))
        listener.onSend(message)
        checkConnection()
    }

    companion object {
        /**
         * Log tag for this class, built from a fixed prefix and the simple class name.
         */
        private val TAG = "\uD83D\uDD0C " + SocketSession::class.java.simpleName
    }
    // endregion
}
