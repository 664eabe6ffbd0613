package com.dorvobex.lite.splash

import android.content.Intent
import android.os.Bundle
import app.common.base.BaseActivity
import com.dorvobex.lite.AuthActivity

/**
 * The launcher: sends a user with no session to the welcome and log-in screens.
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, AuthActivity::class.java))
        finish()
    }
}
