// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

/** The stages of one chat session, from its start to its end. */
enum class ChatSessionStatus {
    INITIALIZING,
    CONFIGURING,
    STARTED,
    ENDING,
    ENDED
}

/** One line of the chat transcript. */
data class ChatLog(
    val id: String,
    val displayName: String,
    val message: String,
    val timestamp: Long
)

/** A snapshot of the chat: whether a chat runs, its transcript and its session status. */
data class ChatState(
    val isChatting: Boolean = false,
    val chatLogs: List<ChatLog> = emptyList(),
    val chatSessionStatus: ChatSessionStatus = ChatSessionStatus.INITIALIZING
)

/** The answer to [ChatProvider.getChatInfo]: whether the visitor is in a chat. */
data class ChatInfo(val isChatting: Boolean)
