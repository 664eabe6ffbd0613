/*
 * Adapts a WebSocket client to the Transport interface. connect registers a session listener and
 * forwards the socket's lifecycle callbacks to it. Bytes given to onDataReceived go straight out
 * over the socket, and incoming binary frames reach the listener as chunks. The open flag is set
 * only in the onOpen callback and cleared only by disconnect, so a remote close or failure leaves
 * it unchanged.
 */
package com.jallelor.sdk.transport

import android.content.Context
import com.jallelor.sdk.constants.ColorScheme
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.websocket.WebSocketClient
import com.jallelor.sdk.superutil.HttpClientFactory
import com.jallelor.sdk.utils.CoroutineUtils
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WebSocketTransport(
    url: String,
    context: Context,
    scheme: ColorScheme.Code
) : Transport {
    private var sessionListener: Transport.SessionEventListener? = null
    private var open: Boolean = false
    private val connection: WebSocketClient = HttpClientFactory.createWebSocketClient(
        url = url,
        context = context,
        scheme = scheme
    )

    companion object {
        // Declared in the companion so the anonymous listener inside connect can set the enclosing
        // transport's flag; it is called only from onOpen.
        private fun WebSocketTransport.markOpen() {
            open = true
        }
    }

    /**
     * This is the outbound path: data handed to the transport is written to the socket.
     */
    override fun onDataReceived(bs: ByteArray) {
        connection.send(data = bs)
    }

    /**
     * The flag is cleared before closing, so isOpen returns false at once, ahead of the later
     * onClosed callback.
     */
    fun disconnect(reason: String?) {
        open = false
        connection.close(reason)
    }

    fun connect(
        listener: Transport.SessionEventListener
    ) {
        sessionListener = listener
        connection.connect(
            object : WebSocketListener() {

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    CoroutineUtils.logState(this)
                    listener.onStop()
                }

                // A close handshake from the peer reaches the listener as an error carrying the
                // close reason.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    listener.onError(reason)
                }

                override fun onFailure(
                    webSocket: WebSocket,
                    t: Throwable,
                    response: Response?
                ) {
                    super.onFailure(webSocket, t, response)
                    CoroutineUtils.logState(this)
                    "Failure: ${t.localizedMessage}"
                    // An empty message is used when the throwable carries none.
                    val error = t.message ?: ""
                    IPLog.commit3(CoroutineUtils.logState(this), "Error: $error")
                    listener.onError(error)
                }

                // Only binary frames are forwarded, because the text overload of onMessage is not
                // overridden here.
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    super.onMessage(webSocket, bytes)
                    listener.onChunk(bytes.B())
                }

                override fun onOpen(
                    webSocket: WebSocket,
                    response: Response
                ) {
                    super.onOpen(webSocket, response)
                    markOpen()
                    CoroutineUtils.logState(this)
                    listener.onStart()
                }
            }
        )
    }

    fun isOpen(): Boolean {
        return open
    }
}
