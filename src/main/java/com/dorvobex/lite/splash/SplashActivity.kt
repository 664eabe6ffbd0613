package com.dorvobex.lite.splash

import android.content.Intent
import android.os.Bundle
import app.common.base.BaseActivity
import app.util.SessionManager
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.MainActivity
import org.koin.android.ext.android.inject

/**
 * The launcher: sends a user with a session to home, and one with no session to the welcome and
 * log-in screens.
 */
class SplashActivity : BaseActivity() {

    private val sessionManager: SessionManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val next = if (sessionManager.hasAccessToken()) MainActivity::class.java else AuthActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
