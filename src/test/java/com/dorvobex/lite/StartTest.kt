package com.dorvobex.lite

import android.widget.TextView
import com.dorvobex.lite.selectlanguage.LanguageSelectActivity
import com.dorvobex.lite.splash.SplashActivity
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun stopApp() {
        // Each test starts its own Application, which starts Koin and WorkManager again.
        stopKoin()
        // Clears WorkManager's static instance, so the next Application can set it up again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun launcherWithNoSessionShowsWelcomeAndOpensLanguageScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no session, the splash goes straight to the auth screen.
        val toAuth = shadowOf(splash).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, toAuth.component?.className)

        val auth = Robolectric.buildActivity(AuthActivity::class.java, toAuth).setup().get()
        // Runs posted work so the welcome screen's views exist before they are looked up.
        ShadowLooper.idleMainLooper()
        assertNotNull(auth.findViewById(R.id.button_start))
        val language = auth.findViewById<TextView>(R.id.textView_change_language)!!
        // The language switch first shows the short English label.
        assertEquals(auth.getString(R.string.language_short_en), language.text.toString())

        language.performClick()
        val toLanguages = shadowOf(auth).nextStartedActivity
        assertEquals(LanguageSelectActivity::class.java.name, toLanguages.component?.className)
    }
}
