// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

import com.zendesk.service.ZendeskCallback
import java.util.UUID

/** The providers of one initialised [Chat]. */
class Providers internal constructor() {
    private val chatProvider = ChatProvider()
    private val connectionProvider = ConnectionProvider()
    private val profileProvider = ProfileProvider()

    fun chatProvider(): ChatProvider = chatProvider
    fun connectionProvider(): ConnectionProvider = connectionProvider
    fun profileProvider(): ProfileProvider = profileProvider
}

/**
 * Keeps the chat session: its status and transcript. Observers get the current state when they
 * start observing and every change after that.
 */
class ChatProvider internal constructor() {
    private val observers = mutableListOf<Observer<ChatState>>()

    @Volatile
    var chatState: ChatState? = null
        private set

    fun getChatInfo(callback: ZendeskCallback<ChatInfo>?) {
        callback?.onSuccess(ChatInfo(isChatting = chatState?.isChatting == true))
    }

    fun observeChatState(scope: ObservationScope, observer: Observer<ChatState>) {
        if (scope.isCancelled) return
        synchronized(observers) { observers.add(observer) }
        scope.onCancel { synchronized(observers) { observers.remove(observer) } }
        observer.update(chatState ?: ChatState())
    }

    /** Sends [message] from the visitor; the first message starts the session. */
    fun sendMessage(displayName: String, message: String) {
        // Only records the message locally, unlike the Chat SDK, which sends it to the agent.
        val current = chatState?.takeIf { it.chatSessionStatus != ChatSessionStatus.ENDED } ?: ChatState()
        val log = ChatLog(UUID.randomUUID().toString(), displayName, message, System.currentTimeMillis())
        update(
            current.copy(
                isChatting = true,
                chatLogs = current.chatLogs + log,
                chatSessionStatus = ChatSessionStatus.STARTED
            )
        )
    }

    /** Ends the running session; the transcript stays until the cache is cleared. */
    fun endChat(callback: ZendeskCallback<Void>?) {
        val current = chatState ?: ChatState()
        update(current.copy(isChatting = false, chatSessionStatus = ChatSessionStatus.ENDING))
        update(current.copy(isChatting = false, chatSessionStatus = ChatSessionStatus.ENDED))
        callback?.onSuccess(null)
    }

    internal fun clear() {
        update(null)
    }

    private fun update(state: ChatState?) {
        chatState = state
        val snapshot = synchronized(observers) { observers.toList() }
        snapshot.forEach { it.update(state ?: ChatState()) }
    }
}

/** The states of the connection to the chat service. */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}

/** Keeps the connection to the chat service. */
class ConnectionProvider internal constructor() {
    @Volatile
    var connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED
        private set

    /**
     * Sets CONNECTED at once with no network call, unlike the Chat SDK, which connects to the chat
     * service.
     */
    fun connect() {
        connectionStatus = ConnectionStatus.CONNECTED
    }

    fun disconnect() {
        connectionStatus = ConnectionStatus.DISCONNECTED
    }
}

/** Keeps what the agent knows of the visitor: the visitor info and the visitor's tags. */
class ProfileProvider internal constructor() {
    private val tags = linkedSetOf<String>()

    @Volatile
    var visitorInfo: VisitorInfo? = null
        private set

    val visitorTags: List<String>
        get() = synchronized(tags) { tags.toList() }

    fun setVisitorInfo(visitorInfo: VisitorInfo?, callback: ZendeskCallback<Void>?) {
        this.visitorInfo = visitorInfo
        callback?.onSuccess(null)
    }

    fun addVisitorTags(tags: List<String>, callback: ZendeskCallback<Void>?) {
        synchronized(this.tags) { this.tags.addAll(tags) }
        callback?.onSuccess(null)
    }

    fun removeVisitorTags(tags: List<String>, callback: ZendeskCallback<Void>?) {
        synchronized(this.tags) { this.tags.removeAll(tags.toSet()) }
        callback?.onSuccess(null)
    }

    internal fun clear() {
        visitorInfo = null
        synchronized(tags) { tags.clear() }
    }
}
