/*
 * Adds the current session's access token to each outgoing request under the access-token header,
 * and sends the request unchanged when no token is stored.
 */
package com.dorvobex.lite.data.remote.interceptors

import app.util.SessionManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor(
    private val sessionManager: SessionManager
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response: Response
        
        if (sessionManager.getAccessToken().isEmpty()) {
            response = chain.proceed(originalRequest)
        } else {
            // header() replaces any access-token value the request already carries instead of
            // adding a second one.
            val authorisedRequest = chain.request().newBuilder()
                .header(ACCESS_TOKEN, sessionManager.getAccessToken())
                .build()
            response = chain.proceed(authorisedRequest)
        }
        
        return response
    }

    companion object {
        const val ACCESS_TOKEN = "access-token"
    }
}
