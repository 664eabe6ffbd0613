package com.dorvobex.lite.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.base.BaseActivity
import app.util.FridaDetector
import app.util.SessionManager
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.RootedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The launcher: sends a user with a session to home, and one with no session to the welcome and
 * log-in screens. The check of the device for instrumentation takes seconds, so it runs for the
 * process in the background, and a device found instrumented gets the rooted-device screen in
 * place of the app.
 */
class SplashActivity : BaseActivity() {

    private val sessionManager: SessionManager by inject()
    private val fridaDetector: FridaDetector by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context lets the rooted-device screen start after this activity has
        // finished.
        val app = applicationContext
        // The process scope outlives this activity, which finishes at once, and IO keeps the slow
        // check off the main thread.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            if (fridaDetector.isDetected()) {
                // NEW_TASK is required to start an activity from a non-activity context, and
                // CLEAR_TASK drops the app screens already open.
                app.startActivity(
                    Intent(app, RootedActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }
        }
        // Having an access token is enough to go home.
        val next = if (sessionManager.hasAccessToken()) MainActivity::class.java else AuthActivity::class.java
        // An app link that opened the launcher is handed on with the screen it leads to.
        startActivity(Intent(this, next).setData(intent?.data))
        finish()
    }
}
