/*
 * Builds a WebSocketClient whose OkHttp client may pin certificates for the target host.
 * createWebSocketClient gets a pinned or plain builder from createBuilder, sets code's timeout as
 * the connect timeout in seconds, and pairs the built client with a request to the full host URL.
 * Pinning uses the host with scheme and path stripped.
 */
package com.jallelor.sdk.superutil

import android.content.Context
import com.jallelor.sdk.constants.ColorScheme
import com.jallelor.sdk.pinning.CertificatePinning
import com.jallelor.sdk.websocket.WebSocketClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    private fun buildPinnedBuilder(host: String, pins: Set<String>): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .certificatePinner(
                CertificatePinning.createCertificatePinner(CertificatePinning.CertificatePin(host.extractHost(),
                    pins
                ))
            )
    }

    private fun createBuilder(host: String, code: ColorScheme.Code): OkHttpClient.Builder {
        // Duplicate pin values collapse into one set entry.
        val pins: Set<String> =
            (code).entries.map { certificatePin -> certificatePin.pin }.toSet()
        // An empty set adds no pinner, so only the default certificate checks apply.
        return if (pins.isNotEmpty()) buildPinnedBuilder(
            host,
            pins
        ) else OkHttpClient.Builder()
    }

    fun createWebSocketClient(
        host: String,
        context: Context,
        code: ColorScheme.Code
    ): WebSocketClient {
        val client = createBuilder(host, code)
            .connectTimeout(code.timeout, TimeUnit.SECONDS)
            .build()
        val request = buildRequest(host)
        return WebSocketClient(client, request)
    }

    private fun buildRequest(host: String): Request {
        return Request.Builder().url(host).build()
    }

}
