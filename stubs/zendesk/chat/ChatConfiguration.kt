// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

import zendesk.messaging.Configuration

/** The actions offered in the chat screen's menu. */
enum class ChatMenuAction {
    END_CHAT,
    CHAT_TRANSCRIPT
}

/** How the chat screen behaves: its menu actions and whether a form is asked before chatting. */
class ChatConfiguration private constructor(
    val chatMenuActions: List<ChatMenuAction>,
    val isPreChatFormEnabled: Boolean
) : Configuration {

    class Builder {
        private var chatMenuActions: List<ChatMenuAction> = ChatMenuAction.values().toList()
        private var preChatFormEnabled = true

        fun withChatMenuActions(vararg actions: ChatMenuAction) = apply { chatMenuActions = actions.toList() }
        fun withPreChatFormEnabled(enabled: Boolean) = apply { preChatFormEnabled = enabled }
        fun build() = ChatConfiguration(chatMenuActions, preChatFormEnabled)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** What the chat providers start from: the visitor to chat as. */
class ChatProvidersConfiguration private constructor(val visitorInfo: VisitorInfo?) {

    class Builder {
        private var visitorInfo: VisitorInfo? = null

        fun withVisitorInfo(visitorInfo: VisitorInfo?) = apply { this.visitorInfo = visitorInfo }
        fun build() = ChatProvidersConfiguration(visitorInfo)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
