// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

import zendesk.messaging.Engine

/** The engine that runs a chat with an agent inside the messaging screen. */
class ChatEngine private constructor() : Engine {
    override val id: String = ENGINE_ID

    companion object {
        const val ENGINE_ID = "zendesk.chat"

        @JvmStatic
        fun engine(): Engine = ChatEngine()
    }
}
