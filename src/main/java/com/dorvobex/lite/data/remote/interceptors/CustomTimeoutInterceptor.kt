package com.dorvobex.lite.data.remote.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * This class intercepts the request and changes the read timeout based on the
 * [READ_TIMEOUT] header value, given in milliseconds.
 *
 * If the header value is not a valid number, the chain's own read timeout is used.
 */
internal class CustomTimeoutInterceptor: Interceptor {

    /**
     * A request may carry a per-call read timeout in milliseconds via the READ_TIMEOUT header;
     * without it the chain's settings apply.
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        return request.header(READ_TIMEOUT) ?.let {
            var timeout = 0
            try {
                // A non-numeric value such as "abc" falls back to the chain's current read timeout
                // instead of failing the call.
                timeout = Integer.parseInt(it)
            } catch (ex: NumberFormatException) {
                val readTimeout = chain.readTimeoutMillis()
                timeout = readTimeout
            }
            // The timeout header itself is still sent with the request.
            chain.withReadTimeout(timeout, TimeUnit.MILLISECONDS).proceed(request)

        } ?: chain.proceed(request)

    }

    companion object {
        const val READ_TIMEOUT = "READ_TIMEOUT"
    }
}
