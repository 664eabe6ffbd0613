package com.dorvobex.lite.data.remote.interceptors

import app.util.LogoutManager
import app.util.SessionManager
import com.dorvobex.lite.analytics.LogoutReason
import com.dorvobex.lite.data.remote.api.AuthAPI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.Logger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TokenAuthenticator(private val authAPI: AuthAPI, private val sessionManager: SessionManager, private val deviceId: String) : Authenticator, KoinComponent {

    private val logoutManager: LogoutManager by inject()

    /**
     * this method gets called when the server rejects a request's credentials
     * if the request used an outdated access token, retry it with the stored one
     * otherwise refresh the session and retry with the new access token
     * if refresh token fails, log out
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // The class-level lock serialises refreshes across every instance, so a burst of 401s
        // triggers only one refresh call; later callers then take the stored-token branch.
        synchronized(TokenAuthenticator::class.java) {
            val refreshToken = sessionManager.getRefreshToken()
            when {
                // if the request was not an auth request (it had no accessToken), don't bother refreshing
                !sessionManager.hasAccessToken() -> {
                    Logger.debug("Non-auth request: ${response.request.url}")
                    return null
                }
                // An empty refresh token means the session cannot be renewed, so the user is
                // logged out.
                sessionManager.getRefreshToken().isEmpty() -> {
                    forceLogout(LogoutReason.RefreshTokenEmptyLogout())
                    return null
                }
                // if the stored access token differs from the one the request used
                response.request.headers["access-token"] !=
                    sessionManager.getAccessToken() -> {
                    // Another thread already refreshed the session, so the request is retried with
                    // the current token instead of spending the refresh token again.
                    return response.request.newBuilder().removeHeader("access-token")
                        .addHeader("access-token", sessionManager.getAccessToken()).build()
                }
                else -> {
                    return try {
                        // This is a blocking call on OkHttp's thread, made while holding the lock,
                        // so other rejected requests wait until it finishes.
                        val updateSessionResponse = authAPI.updateSession(refreshToken, deviceId).execute()
                        if (!updateSessionResponse.isSuccessful) {
                            Logger.log("Refresh token failed, logging out. Exception:\n${updateSessionResponse.message()}")
                            sessionManager.clearSession()
                            forceLogout(LogoutReason.UpdateSession401Logout())
                            null
                        } else {
                            // A successful response with no body yields null, which gives up on
                            // the request without clearing the session or logging out.
                            updateSessionResponse.body()?.let { sessionResponse ->
                                Logger.log("Refresh token success. Updating session")
                                sessionManager.updateSession(
                                    sessionResponse.accessToken,
                                    sessionResponse.refreshToken
                                )
                                // The header is removed before it is added so the retried request
                                // carries exactly one access-token value.
                                response.request.newBuilder().removeHeader("access-token")
                                    .addHeader("access-token", sessionResponse.accessToken).build()
                            }
                        }
                    } catch (exception: Exception) {
                        Logger.log("Refresh token failed, logging out. Exception:\n$exception")
                        sessionManager.clearSession()
                        forceLogout(LogoutReason.UpdateSession401Logout())
                        null
                    }
                }
            }
        }
    }

    private fun forceLogout(logoutReason: LogoutReason) {
        // Logout runs in a coroutine so the authenticator returns at once instead of waiting for
        // the logout to finish.
        GlobalScope.launch { logoutManager.logout(logoutReason = logoutReason) }
    }
}
