// Stands in for the Zendesk Chat SDK, which no package registry serves.
package zendesk.chat

import android.content.Context

/**
 * The chat service of the app. [providers] is null until [init] has been called with the
 * account key.
 */
enum class Chat {
    INSTANCE;

    @Volatile
    private var providers: Providers? = null

    @Volatile
    var accountKey: String? = null
        private set

    @Volatile
    var chatProvidersConfiguration: ChatProvidersConfiguration? = null
        private set

    fun init(context: Context, accountKey: String) {
        this.accountKey = accountKey
        if (providers == null) providers = Providers()
    }

    fun providers(): Providers? = providers

    /** The visitor info of [configuration] is used for every chat from here on. */
    fun setChatProvidersConfiguration(configuration: ChatProvidersConfiguration) {
        chatProvidersConfiguration = configuration
        configuration.visitorInfo?.let { providers?.profileProvider()?.setVisitorInfo(it, null) }
    }

    /** Drops the kept transcript and session. */
    fun clearCache() {
        providers?.chatProvider()?.clear()
    }

    /** Forgets the visitor: the visitor info, tags and configuration, then reports completion. */
    fun resetIdentity(callback: CompletionCallback<Void>?) {
        chatProvidersConfiguration = null
        providers?.profileProvider()?.clear()
        callback?.onCompleted(null)
    }
}
