package com.dorvobex.lite.data.remote.interceptors

import app.util.hmacHex
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * Interceptor that signs requests carrying a device token with an HMAC of the request body
 * and the token, sent in the [X_ET] header.
 */
class HMACInterceptor: Interceptor {

    /**
     * Converts the request body to string.
     */
    private fun RequestBody.asString() = Buffer().apply {
        // Writing into a buffer reads the body once; a one-shot body could not be sent afterwards.
        writeTo(this)
    }.readUtf8()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Only requests with both a device token and a body are signed; others pass through
        // unsigned.
        if (request.headers.names().contains(X_DEVICE_TOKEN) && request.body != null) {
            val deviceToken = request.header(X_DEVICE_TOKEN)
            val body = request.body!!.asString()
            // Key is the current time rounded down to the minute, in seconds, followed by the secret
            val key = ((System.currentTimeMillis().div(1000).div(60)) * 60).toString() +
                    "HMAC_SECRET_PLACEHOLDER"
            // The signed message is the body text immediately followed by the device token.
            val et = "$body$deviceToken".hmacHex(key)
            request = request.newBuilder().header(X_ET, et).build()
        }
        return chain.proceed(request)
    }

    companion object {
        private const val X_DEVICE_TOKEN = "x-device-token"
        private const val X_ET = "x-et"
    }
}
