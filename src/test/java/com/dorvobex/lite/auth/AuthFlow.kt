package com.dorvobex.lite.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.splash.SplashActivity
import com.dorvobex.stub.server.BackendServer
import com.google.firebase.FirebaseApp
import java.net.HttpURLConnection
import java.net.URL
import androidx.work.impl.WorkManagerImpl
import org.json.JSONObject
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * What the log-in and registration tests share: starting the app from its launcher as a device
 * would, waiting for the stand-in server's answers, and reading the screen shown.
 */
object AuthFlow {

    private var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Remembers the crash handler the app started with (DeviceApplication starts the app as a
     * device does), so that stop() can take back the one a log-in puts in.
     */
    fun startDevice() {
        // The handler is taken after the Application has started but before any log-in, so stop()
        // restores the app's own one.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    /** Opens the launcher and follows it to the auth screens, on the welcome screen. */
    fun launch(): AuthActivity {
        // Taken again here for tests that come in through launch rather than calling startDevice.
        startDevice()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toAuth = shadowOf(splash).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, toAuth.component?.className)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, toAuth).setup().get()
        ShadowLooper.idleMainLooper()
        return auth
    }

    /** Ends the app the test started: its dependency graph, WorkManager, Firebase app and crash handler. */
    fun stop() {
        // The analytics library puts in a handler that ends the process on an uncaught
        // exception; the next test's app must not inherit it.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
        // Koin is stopped so the next test's Application can start it again.
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        // Deleted so the next Application can set up the Firebase apps afresh.
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
    }

    /** Idles the main thread until the condition holds; the server answers on other threads. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Twenty seconds by the wall clock, not looper time, since the answers arrive on other
        // threads.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            // Checked after the condition, so one that holds at the last moment still passes; the
            // latest toast helps explain a timeout.
            assertTrue("Timed out waiting until $what (last message: ${ShadowToast.getTextOfLatestToast()})", System.currentTimeMillis() < deadline)
            // Gives the server's threads time to post their results.
            Thread.sleep(20)
        }
    }

    /**
     * Null while the graph has no destination; the cast fails if the container holds no
     * NavHostFragment.
     */
    fun currentDestination(activity: FragmentActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .navController.currentDestination?.id

    fun waitForScreen(activity: FragmentActivity, destination: Int) =
        waitUntil("screen ${activity.resources.getResourceEntryName(destination)} shows") {
            // The toolbar check waits for the new screen's views, not just the change of
            // destination.
            currentDestination(activity) == destination && activity.findViewById<View>(R.id.toolbar) != null
        }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
        // Runs the work the text change posted before the next step.
        ShadowLooper.idleMainLooper()
    }

    fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id)!!
        // A disabled control fails the test instead of letting the tap go unheeded.
        assertTrue("${activity.resources.getResourceEntryName(id)} is enabled", view.isEnabled)
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps a control again as a user would: after the app's tap debounce (800 ms by the wall clock). */
    fun clickAgain(activity: Activity, id: Int) {
        // 850 ms clears the 800 ms debounce with 50 ms to spare.
        Thread.sleep(850)
        click(activity, id)
    }

    /** A code for the number that is not the one the server sent. */
    fun wrongCode(code: String) = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

    /**
     * Makes a complete account (details, no promo code, a wallet PIN) for the number straight on
     * the server, as an earlier sign-up on another phone would have.
     */
    fun registerOnServer(server: BackendServer, phone: String) {
        // Sent under its own device ID, not the one DeviceIdentity gives the app.
        val device = mapOf("x-device-id" to "another-device")
        call(server, "POST", "auth/otp/send", device, JSONObject().put("phone", phone))
        // The code is read from the server, since no phone receives it.
        val verified = call(
            server, "POST", "auth/otp/verify", device,
            JSONObject().put("phone", phone).put("otp", server.lastOtp(phone))
        )
        // Both tokens from the verify step go with the account creation.
        val session = call(
            server, "PUT", "registration/create-account",
            device + mapOf("otp-token" to verified.getString("otpToken"), "phone-token" to verified.getString("phoneToken")),
            JSONObject().put("phone", phone).put("fullName", "Aina Rahman").put("email", "aina@example.com")
        )
        // The later steps are signed in with the new session's access token.
        val signedIn = mapOf("access-token" to session.getString("access_token"))
        call(server, "PUT", "registration/promo-code", signedIn, JSONObject().put("promoCode", ""))
        call(server, "POST", "wallets", signedIn, JSONObject().put("pin", "246810"))
    }

    private fun call(server: BackendServer, method: String, path: String, headers: Map<String, String>, body: JSONObject): JSONObject {
        // trimEnd keeps a base URL that ends in a slash from giving a double slash.
        val connection = URL(server.baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        // Writing the body sends the request; doOutput must be set before this.
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // Any status but 200 fails the test, naming the call.
        assertEquals("$method $path", 200, connection.responseCode)
        val text = connection.inputStream.bufferedReader().readText()
        // An empty reply becomes an empty object, so a caller that ignores the result still works.
        return if (text.isBlank()) JSONObject() else JSONObject(text)
    }
}
