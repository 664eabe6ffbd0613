/*
 * Wraps the Braze SDK: it configures the SDK once, ties the user and push token to it, logs events
 * and user attributes, and keeps content cards as inbox messages. Construction itself configures
 * the SDK, because the inbox state's first value reads cached cards through the lazy instance.
 * Cards arrive only after subscribeContentCards. Each update event replaces the card list,
 * republishes the inbox and clears the loading flag that setInboxLoading raised. Card clicks and
 * impressions are looked up by id in the latest list.
 */
package com.dorvobex.lite.analytics.braze

import com.braze.events.IEventSubscriber
import android.app.Application
import android.content.Context
import app.util.GoogleCheck
import app.util.toInboxMessage
import com.braze.models.cards.Card
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.BrazeUser
import com.braze.configuration.BrazeConfig
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.ui.BrazeDeeplinkHandler
import com.dorvobex.lite.data.dataclass.InboxMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import com.braze.models.outgoing.BrazeProperties
import payment.flow.PaymentConstant

class BrazeService(private val context: Context) {
    /** Set by the first initBraze, so a later call returns the configured instance. */
    private var configured = false

    /**
     * The first access runs initBraze, which configures the SDK.
     */
    private val brazeInstance by lazy {
        initBraze()
    }

    /**
     * Exposes the loading flag, which is true from setInboxLoading until the next content card
     * update.
     */
    val unreadFlow: StateFlow<Boolean>
        get() = loading

    private fun getBraze(): Braze {
        return brazeInstance
    }

    private fun getBrazeUser(): BrazeUser? {
        return getBraze().currentUser
    }

    private val inboxMessagesState =
        MutableStateFlow<List<InboxMessage>>(getBraze().getCachedContentCards()?.mapNotNull {
            it.toInboxMessage()
        } ?: emptyList())
    val inboxMessages = inboxMessagesState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    private val loading = loadingState.asStateFlow()

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        loadingState.value = false
        // The raw card list is kept unsorted for id lookups. Only the inbox copy is sorted newest
        // first.
        cards = event.allCards

        inboxMessagesState.value =
            cards.sortedWith(CreatedDateDescComparator()).mapNotNull { it.toInboxMessage() }
    }

    /**
     * Assigned in init and replaced by each update event. logCardClick and logCardImpression
     * search it.
     */
    private var cards: List<Card>

    init {
        val initialCards = mutableListOf<Card>()
        initialCards.addAll(getBraze().getCachedContentCards() ?: emptyList())
        initialCards.sortedWith(CreatedDateComparator())
        cards = initialCards
    }

    fun getDeviceId(): String {
        return getBraze().deviceId
    }

    fun changeUser(userId: String) {
        getBraze().changeUser(userId)
    }

    fun initBraze(): Braze {
        // The context must be the Application, otherwise this cast throws ClassCastException.
        val application = context as Application
        // Every call after the first returns the existing instance without configuring it again.
        if (configured) return Braze.getInstance(application)
        configured = true
        Braze.configure(application, null)
        // The custom deep link handler is installed before the full configuration is applied.
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(BrazeDeeplinkHandlerImpl())
        Braze.configure(application, BrazeConfig.Builder()
            .setHandlePushDeepLinksAutomatically(true)
            .setIsLocationCollectionEnabled(true)
            .setCustomEndpoint("https://sdk.iad-03.braze.com")
            .setApiKey(getBrazeApiKey())
            .build()
        )
        // The configured flag keeps this listener from being registered more than once.
        application.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(true, true)
        )
        return Braze.getInstance(application)
    }

    fun setInboxLoading() {
        loadingState.value = true
        // The result arrives later through onContentCardsUpdated, which clears the flag. Without a
        // subscription the flag stays true.
        getBraze().requestContentCardsRefresh(false)
    }

    fun setPushToken(token: String) {
        getBraze().registeredPushToken = token
    }

    fun setCustomEventProperty(eventName: String, value: Any) {
        // Does nothing when Braze has no current user.
        val brazeUser = getBrazeUser() ?: return
        when (value) {
            is String -> {
                brazeUser.setCustomUserAttribute(
                    eventName,
                    value
                )
            }
            is Int -> brazeUser.setCustomUserAttribute(
                eventName,
                value
            )
            is Boolean -> brazeUser.setCustomUserAttribute(
                eventName,
                value
            )
            is Float -> brazeUser.setCustomUserAttribute(
                eventName,
                value
            )
            is Double -> brazeUser.setCustomUserAttribute(
                eventName,
                value
            )
            is Long -> brazeUser.setCustomUserAttribute(
                eventName,
                value
            )
            is PaymentConstant -> brazeUser.setCustomUserAttribute(
                eventName,
                value.toString()
            )
            else -> {
                // Any other type fails, so callers must pass one of the listed types.
                throw IllegalStateException("Not supported value type: $value")
            }
        }
    }

    fun updateUserProfile(userName: String?, userPhone: String) {
        getBrazeUser()?.let {
            it.setFirstName(userName)
            it.setPhoneNumber(userPhone)
        }
    }

    fun subscribeContentCards() {
        // Removing the previous subscriber first keeps at most one subscriber active.
        unsubscribeContentCards()

        contentCardsSubscriber =
            IEventSubscriber { event -> onContentCardsUpdated(event) }
        getBraze().subscribeToContentCardsUpdates(contentCardsSubscriber)
    }

    fun logEvent(eventName: String, properties: JSONObject?) {
        // Null properties log the event without a property object.
        if (properties == null) {
            getBraze().logCustomEvent(eventName)
        } else {
            getBraze().logCustomEvent(eventName, BrazeProperties(properties))
        }
    }

    fun logCardClick(cardId: String) {
        cards.firstOrNull { card -> card.id == cardId }?.logClick()
    }

    fun logCardImpression(cardId: String) {
        cards.firstOrNull { card -> card.id == cardId }?.logImpression()
        // Each impression also starts a card refresh and sets the loading flag.
        setInboxLoading()
    }

    fun unsubscribeContentCards() {
        // The check lets this run before any subscription without touching the uninitialized
        // lateinit.
        if (::contentCardsSubscriber.isInitialized)
            getBraze().removeSingleSubscription(
                contentCardsSubscriber,
                ContentCardsUpdatedEvent::class.java
            )
    }

    private lateinit var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>

    companion object {
        private fun getBrazeApiKey(): String {
            // Picks one of two API keys depending on GoogleCheck.isGoogle().
            return if (GoogleCheck.isGoogle()) "BRAZE_API_KEY_PLACEHOLDER"
            else "BRAZE_API_KEY_ALT_PLACEHOLDER"
        }
    }
}
