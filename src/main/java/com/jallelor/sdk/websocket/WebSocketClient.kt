/*
 * Holds one OkHttp socket for a fixed client and request. connect must run before send or close,
 * because both use the lateinit socket that connect sets.
 */
package com.jallelor.sdk.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString

class WebSocketClient(
    private val client: OkHttpClient,
    private val request: Request
) {

    companion object

    private lateinit var webSocket: WebSocket

    fun send(data: ByteArray) {
        webSocket.send(data.toByteString())
    }

    fun connect(listener: WebSocketListener) {
        webSocket = client.newWebSocket(request, listener)
    }

    fun close(reason: String?) {
        // 1000 is the normal-closure status, and shutdown records whether the close was started.
        val shutdown = webSocket.close(1000, reason)

        client.dispatcher.executorService.shutdown()

        // Status text is built but not logged anywhere
        "Stopped websocket client gracefull: $shutdown"
    }

}
