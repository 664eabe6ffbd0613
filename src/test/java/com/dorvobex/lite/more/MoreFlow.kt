package com.dorvobex.lite.more

import android.app.Activity
import android.view.View
import app.util.SessionManager
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.stub.server.BackendServer
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * What the more-screen tests share: the signed-in start, on the more screen through home's more
 * action; typing a PIN; and what the server holds for the signed-in account.
 */
object MoreFlow {

    /** The wallet PIN AuthFlow.registerOnServer gives an account. */
    const val PIN = "246810"

    /**
     * Home can draw after launch, so the test waits for its settings action before tapping it.
     */
    fun openMore(): MainActivity {
        val main = HomeFlow.launch()
        AuthFlow.waitUntil("home shows") { main.findViewById<View>(R.id.layout_settings) != null }
        AuthFlow.click(main, R.id.layout_settings)
        AuthFlow.waitForScreen(main, R.id.moreFragment)
        return main
    }

    /**
     * Finds each digit's button by name, so "2" becomes textView_keypad_button_2. getIdentifier
     * gives 0 for a name with no id.
     */
    fun enterPin(activity: Activity, pin: String) = pin.forEach { digit ->
        AuthFlow.click(activity, activity.resources.getIdentifier("textView_keypad_button_$digit", "id", activity.packageName))
    }

    /** Calls the server with the signed-in session's token; returns the status and the body. */
    fun call(
        server: BackendServer, method: String, path: String, body: JSONObject? = null,
        token: String = GlobalContext.get().get<SessionManager>().getAccessToken(),
    ): Pair<Int, String> {
        // The path is joined to baseUrl as it is, so it has no leading slash, as in "accounts".
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("access-token", token)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // HttpURLConnection gives a 4xx or 5xx body only through errorStream. For those codes
        // inputStream throws.
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        // A missing stream comes back as an empty body.
        return connection.responseCode to (stream?.bufferedReader()?.readText() ?: "")
    }
}
