/*
 * Stores, reads and removes the access and refresh tokens in shared preferences under fixed keys,
 * and logs each update and clear.
 */
package app.util

import com.dorvobex.lite.SharedPreferenceManager
import app.logging.Logger

class SessionManager(private val sharedPreferenceManager: SharedPreferenceManager){

    fun updateSession(accessToken: String, refreshToken: String){
        sharedPreferenceManager.putString("KEY_ACCESS_TOKEN", accessToken)

        sharedPreferenceManager.putString("KEY_REFRESH_TOKEN", refreshToken)

        Logger.log("Session updated")
    }

    /**
     * True only when the stored access token is non-empty; the refresh token is not checked.
     */
    fun hasAccessToken() = getAccessToken().isNotEmpty()

    fun clearSession() {
        sharedPreferenceManager.remove("KEY_ACCESS_TOKEN")

        sharedPreferenceManager.remove("KEY_REFRESH_TOKEN")

        Logger.log("Session cleared")
    }

    fun getAccessToken(): String = sharedPreferenceManager.getString("KEY_ACCESS_TOKEN")

    fun getRefreshToken(): String = sharedPreferenceManager.getString("KEY_REFRESH_TOKEN")
}
