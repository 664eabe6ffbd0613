package com.dorvobex.lite.more

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.LanguageManager
import app.util.SessionManager
import com.dorvobex.lite.AuthActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.data.dataclass.Language
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.MessagingActivity

@RunWith(RobolectricTestRunner::class)
class MoreTest : ServerBackedTest() {

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @Test
    fun logOutFromMoreReturnsToWelcomeAndEndsTheSession() {
        HomeFlow.signIn(server, "60123470001")
        // The token is read before logout so that it can be tried against the server afterwards.
        val accessToken = GlobalContext.get().get<SessionManager>().getAccessToken()
        val main = MoreFlow.openMore()

        AuthFlow.click(main, R.id.layout_logout)

        // The auth screens are watched among the application's started activities, not main's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var toAuth: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns. The first one found is kept in toAuth
        // so that the next check doesn't ask for it again.
        waitUntil("the auth screens open") { (toAuth ?: app.nextStartedActivity.also { toAuth = it }) != null }
        assertEquals(AuthActivity::class.java.name, toAuth!!.component?.className)
        // Robolectric doesn't launch a started intent, so the test builds AuthActivity from it.
        val auth = Robolectric.buildActivity(AuthActivity::class.java, toAuth).setup().get()
        waitUntil("the welcome screen shows") { AuthFlow.currentDestination(auth) == R.id.welcomeFragment }
        // A 401 shows that logout ended the session on the server, not only on the device.
        assertEquals("the old session's token is refused", 401, MoreFlow.call(server, "GET", "accounts", token = accessToken).first)
    }

    @Test
    fun changeLanguageFromMoreSavesTheChoice() {
        HomeFlow.signIn(server, "60123470002")
        val main = MoreFlow.openMore()

        AuthFlow.click(main, R.id.layout_language)
        waitForScreen(main, R.id.changeLanguageFragment)
        val malay = main.getString(R.string.language_ms)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_language)!!
        // Only rows the list has laid out are children. single fails if Malay is missing or shows
        // twice.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.textView_language_name)!!.text.toString() == malay }
        row.performClick()

        // The choice is read back from LanguageManager, where the app keeps it.
        assertEquals(Language.Malay, LanguageManager.getCurrentLanguage())
    }

    @Test
    fun aboutOpensTheTermsInTheWebView() {
        HomeFlow.signIn(server, "60123470003")
        val main = MoreFlow.openMore()

        AuthFlow.click(main, R.id.layout_about)
        waitForScreen(main, R.id.aboutFragment)
        AuthFlow.click(main, R.id.textView_setel_tnc)

        // The terms open in another activity, so the started intent is checked rather than a
        // screen.
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals(main.getString(R.string.terms_and_conditions), page.getStringExtra(WebViewActivity.EXTRA_TITLE))
    }

    @Test
    fun helpOpensTheQuestionsPageAndTheChat() {
        HomeFlow.signIn(server, "60123470004")
        val main = MoreFlow.openMore()

        AuthFlow.click(main, R.id.layout_help)
        waitForScreen(main, R.id.helpFragment)
        AuthFlow.click(main, R.id.textView_faq)
        // Each tap starts one activity, and they are read off in the order they started.
        assertEquals(WebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        AuthFlow.click(main, R.id.button_chat_with_us)
        assertEquals(MessagingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
