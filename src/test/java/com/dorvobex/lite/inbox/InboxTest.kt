package com.dorvobex.lite.inbox

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.inappmessage.InAppMessageModal
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.views.InAppMessageModalView
import com.dorvobex.lite.MainActivity
import com.dorvobex.lite.R
import com.dorvobex.lite.ServerBackedTest
import com.dorvobex.lite.auth.AuthFlow
import com.dorvobex.lite.auth.AuthFlow.waitForScreen
import com.dorvobex.lite.auth.AuthFlow.waitUntil
import com.dorvobex.lite.home.HomeFlow
import com.dorvobex.lite.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowLog
import zendesk.chat.Chat
import zendesk.messaging.MessagingActivity

@RunWith(RobolectricTestRunner::class)
class InboxTest : ServerBackedTest() {

    private val brazeLogLevel = BrazeLogger.logLevel

    @Before
    fun startDevice() = AuthFlow.startDevice()

    @After
    fun quietBraze() {
        BrazeLogger.logLevel = brazeLogLevel
    }

    @Test
    fun theInboxListsTheCardsNewestFirstAndOpeningOneMarksItRead() {
        val main = openHome("60123490001")
        // The SDK tells of the impressions it logs at its most detailed log level.
        BrazeLogger.logLevel = Log.VERBOSE
        // Creation times in seconds: "newer" is 100 000 s after "older". It is given second but
        // must be listed first.
        giveCards(card("older", "text_announcement", 1_700_000_000), card("newer", "captioned_image", 1_700_100_000))
        waitUntil("the badge shows unread messages") { HomeFlow.isShown(main, R.id.textView_inbox_badge) }

        AuthFlow.click(main, R.id.layout_inbox)
        waitForScreen(main, R.id.inboxListFragment)
        // Waiting for exactly two rows stops the order check below from reading a list that is
        // still filling.
        waitUntil("the cards are listed") { listed(main).size == 2 }
        assertEquals(listOf("Title of newer", "Title of older"), listed(main))

        // Child 0 is the top row, which the assertion above shows is "newer".
        main.findViewById<RecyclerView>(R.id.recyclerView_inbox_messages)!!.getChildAt(0).performClick()
        waitForScreen(main, R.id.inboxDetailsFragment)
        assertEquals("About newer", HomeFlow.text(main, R.id.textView_description))
        // The card's picture is requested into the details' image.
        assertTrue(main.findViewById<View>(R.id.imageView)!!.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null)
        // Opening the card logs its impression through the SDK, which marks it read.
        waitUntil("the card is marked read") {
            ShadowLog.getLogs().any { it.msg.orEmpty().contains("Logging impression event for card with id: newer") }
        }

        AuthFlow.click(main, R.id.button_action)
        // nextStartedActivity takes the intent off the queue, so a second call would not see it
        // again.
        val deepLink = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, deepLink.component?.className)
        // The deep link is the card's "u" field, and it goes through the splash screen rather than
        // straight to a screen.
        assertEquals("exampleapp://rewards/newer", deepLink.dataString)
    }

    @Test
    fun anEmptyInboxSaysSoAndACardThatIsNoMessageIsLeftOut() {
        val main = openHome("60123490002")
        // banner_image is a card type the inbox leaves out, so giving only this card must leave
        // the list empty.
        giveCards(card("banner", "banner_image", 1_700_000_000))
        AuthFlow.click(main, R.id.layout_inbox)
        waitForScreen(main, R.id.inboxListFragment)
        waitUntil("the inbox says it is empty") { HomeFlow.isShown(main, R.id.textView_empty_inbox) }
        // listed returns empty also when the list view is absent, so this holds whether the inbox
        // hides the list or empties it.
        assertTrue(listed(main).isEmpty())
    }

    @Test
    fun anInAppMessageShowsOverTheMainScreenAndIsDismissed() {
        val main = openHome("60123490003")
        BrazeInAppMessageManager.getInstance().run {
            addInAppMessage(InAppMessageModal().apply {
                header = "Double points"
                message = "This weekend only"
                // The host draws no frames, so a closing animation would never end.
                animateOut = false
            })
            requestDisplayInAppMessage()
        }
        // The message view is searched for through every view in the window, so it is found
        // wherever it is attached.
        waitUntil("the message shows") { messageView(main) != null }
        assertEquals("This weekend only", messageView(main)!!.findViewById<TextView>(com.braze.ui.R.id.com_braze_inappmessage_modal_message)!!.text.toString())

        messageView(main)!!.messageCloseButtonView!!.performClick()
        waitUntil("the message is dismissed") { messageView(main) == null }
    }

    @Test
    fun theChatButtonShowsWhileAChatRunsAndOpensIt() {
        val main = openHome("60123490004")
        AuthFlow.click(main, R.id.layout_inbox)
        waitForScreen(main, R.id.inboxListFragment)
        AuthFlow.click(main, R.id.button_help)
        val messaging = openChat(shadowOf(main).nextStartedActivity)
        // Checked after the chat screen opens but before a message is sent: the button must wait
        // for a running chat.
        assertTrue("no chat button before the chat", main.findViewById<View>(R.id.layout_chat_fab) == null)

        val views = allViews(messaging.window.decorView)
        // single() fails the test if the chat screen has more than one text field or button,
        // rather than typing into the wrong one.
        views.filterIsInstance<EditText>().single().setText("Where is my receipt?")
        views.filterIsInstance<Button>().single().performClick()
        waitUntil("the chat button shows") { main.findViewById<View>(R.id.layout_chat_fab) != null }

        AuthFlow.click(main, R.id.layout_chat_fab)
        val again = openChat(shadowOf(main).nextStartedActivity)
        // The menu is filled by the activity's own onCreateOptionsMenu. Picking its first item
        // must end the chat, which the wait below checks.
        val menu = RoboMenu(again).also { again.onCreateOptionsMenu(it) }
        again.onOptionsItemSelected(menu.getItem(0))
        waitUntil("the chat button goes with the chat") { main.findViewById<View>(R.id.layout_chat_fab) == null }
    }

    @Test
    fun anAppLinkOpensThroughTheLauncherOnTheScreenItNames() {
        HomeFlow.signIn(server, "60123490005")
        val main = HomeFlow.launch(Uri.parse("exampleapp://chat/lite_inbox_open_message"))
        openChat(shadowOf(main).nextStartedActivity)
        // The link's last path segment must become the visitor's only tag.
        assertEquals(listOf("lite_inbox_open_message"), Chat.INSTANCE.providers()!!.profileProvider().visitorTags)
    }

    private fun openHome(phone: String): MainActivity {
        HomeFlow.signIn(server, phone)
        val main = HomeFlow.launch()
        waitUntil("home shows") { main.findViewById<View>(R.id.layout_inbox) != null }
        return main
    }

    private fun openChat(intent: Intent): MessagingActivity {
        // Checked before building, so a wrong target fails on its class name rather than inside
        // MessagingActivity's setup.
        assertEquals(MessagingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MessagingActivity::class.java, intent).setup().get()
    }

    /** A content card as Braze's server sends it, of the given type and creation time. */
    private fun card(id: String, type: String, created: Long) = JSONObject()
        .put("id", id).put("tp", type).put("ca", created).put("ea", -1).put("e", JSONObject())
        .put("v", false).put("cl", false).put("p", false).put("d", false).put("db", true)
        .put("tt", "Title of $id").put("ds", "About $id").put("u", "exampleapp://rewards/$id").put("dm", "Open")
        .put("i", "https://cdn.example.com/$id.png").put("ar", 1.0)

    /**
     * Hands the cards to the app as the Braze SDK does when its server sends them: made by the
     * SDK from their JSON and published as its content-cards update event.
     */
    private fun giveCards(vararg cards: JSONObject) {
        val braze = Braze.getInstance(RuntimeEnvironment.getApplication())
        // The !! fails the test at once if the SDK cannot make a card from its JSON, rather than
        // handing on fewer cards.
        val event = ContentCardsUpdatedEvent(cards.map { braze.deserializeContentCard(it)!! }, null, System.currentTimeMillis() / 1000, false)
        // Reached by reflection: getMethod throws if the SDK has no such method, which fails the
        // test here.
        val messenger = Braze::class.java.getMethod("getExternalIEventMessenger\$android_sdk_base_release").invoke(braze)!!
        // single() throws unless exactly one method of this name takes an object and a class. The
        // event is passed with its class.
        messenger.javaClass.methods.single { it.name == "a" && it.parameterTypes.contentEquals(arrayOf(Any::class.java, Class::class.java)) }
            .invoke(messenger, event, ContentCardsUpdatedEvent::class.java)
    }

    private fun listed(main: MainActivity): List<String> {
        // Null until the list screen shows, so callers can poll this.
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_inbox_messages) ?: return emptyList()
        // Only rows laid out as children are read, so this is what the screen holds, not the
        // adapter's whole data.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textView_title)!!.text.toString() }
    }

    /**
     * First match only. Null once the message is dismissed and its view removed.
     */
    private fun messageView(main: MainActivity) = allViews(main.window.decorView).filterIsInstance<InAppMessageModalView>().firstOrNull()

    /**
     * Depth first, each view before its children.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
