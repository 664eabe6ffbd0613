/*
 * Adds fixed interface type and id headers to each request passing through this OkHttp
 * interceptor.
 */
package com.alsaria.zap.network

import okhttp3.Interceptor
import okhttp3.Response

class AnalyticsInfoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any earlier values with the same name.
        val request = chain.request().newBuilder()
            .header("x-interface-type", "lite")
            .header("x-interface-id", "acme")
            .build()

        return chain.proceed(request)
    }

    companion object
}
