/*
 * Overrides the User-Agent header on every request passing through this OkHttp interceptor.
 */
package com.alsaria.zap.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.userAgent as okHttpUserAgent

class UserAgentInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }

    companion object {

        /**
         * Built once at companion initialization, joining fixed app details, the device's Android
         * release and OkHttp's default user agent.
         */
        val userAgent: String =
            "AcmeGo/1.170.0 (com.acme.go; build:3729; Android ${Build.VERSION.RELEASE}) $okHttpUserAgent"

    }
}
