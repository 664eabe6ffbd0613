// Stands in for the Zendesk Messaging SDK, which no package registry serves.
package zendesk.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import zendesk.chat.Chat
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatMenuAction
import zendesk.chat.ObservationScope

/**
 * The messaging screen: the transcript of the running chat, a field to write in and, when the
 * chat configuration offers it, an "End chat" menu action.
 */
open class MessagingActivity : AppCompatActivity() {

    private val observationScope = ObservationScope()
    private lateinit var transcript: TextView

    /**
     * This stub never reads the engines from the intent and only shows chat messages, unlike the
     * Messaging SDK, which runs the engines it is given.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getIntExtra(EXTRA_TOOLBAR_TITLE_RES, 0).takeIf { it != 0 }?.let { setTitle(it) }

        transcript = TextView(this)
        val input = EditText(this)
        val send = Button(this).apply { text = "Send" }
        val scroll = ScrollView(this).apply { addView(transcript) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(input)
            addView(send)
        })

        val chatProvider = Chat.INSTANCE.providers()?.chatProvider()
        send.setOnClickListener {
            val message = input.text.toString().trim()
            if (message.isNotEmpty()) {
                chatProvider?.sendMessage(VISITOR_NAME, message)
                input.text.clear()
            }
        }
        chatProvider?.observeChatState(observationScope) { state ->
            runOnUiThread {
                transcript.text = state.chatLogs.joinToString("\n") { "${it.displayName}: ${it.message}" }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val actions = intent.getStringArrayListExtra(EXTRA_MENU_ACTIONS).orEmpty()
        if (ChatMenuAction.END_CHAT.name in actions) menu.add(Menu.NONE, MENU_END_CHAT, Menu.NONE, "End chat")
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_END_CHAT) {
            Chat.INSTANCE.providers()?.chatProvider()?.endChat(null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        observationScope.cancel()
        super.onDestroy()
    }

    /** Builds the intent that opens the messaging screen with the given engines and title. */
    class Builder internal constructor() {
        private val engines = mutableListOf<Engine>()
        @StringRes
        private var toolbarTitleRes = 0

        fun withEngines(vararg engines: Engine) = apply { this.engines.addAll(engines) }

        fun withToolbarTitleRes(@StringRes titleRes: Int) = apply { toolbarTitleRes = titleRes }

        fun intent(context: Context, vararg configurations: Configuration): Intent {
            val menuActions = configurations.filterIsInstance<ChatConfiguration>()
                .flatMap { it.chatMenuActions }
                .map { it.name }
            return Intent(context, MessagingActivity::class.java)
                .putExtra(EXTRA_TOOLBAR_TITLE_RES, toolbarTitleRes)
                .putStringArrayListExtra(EXTRA_ENGINES, ArrayList(engines.map { it.id }))
                .putStringArrayListExtra(EXTRA_MENU_ACTIONS, ArrayList(menuActions))
        }

        fun show(context: Context, vararg configurations: Configuration) {
            val intent = intent(context, *configurations)
            // A context that is not an activity can only start one in a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private const val EXTRA_TOOLBAR_TITLE_RES = "zendesk.messaging.TOOLBAR_TITLE_RES"
        private const val EXTRA_ENGINES = "zendesk.messaging.ENGINES"
        private const val EXTRA_MENU_ACTIONS = "zendesk.messaging.MENU_ACTIONS"
        private const val MENU_END_CHAT = 1
        private const val VISITOR_NAME = "Visitor"

        @JvmStatic
        fun builder() = Builder()
    }
}
