/*
 * Immutable chat screen state: chat state, button coordinates, unread count and active-chat flag.
 */
package analytics.events

import zendesk.chat.ChatState

internal data class ZendeskChatScreenState(
    val chatState: ChatState? = null,
    val chatFabPositionX: Float? = null,
    val chatFabPositionY: Float? = null,
    val unreadMessageCount: Int? = 0,
    val isActiveChatAvailable: Boolean = false,
) {
    /**
     * True only when both coordinates are non-null; zero still counts as positioned.
     */
    fun isChatFabPositioned() = chatFabPositionX != null && chatFabPositionY != null
}
