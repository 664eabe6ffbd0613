package com.dorvobex.lite.analytics.braze

import a3.d_2
import android.app.Application
import android.content.Context
import app.util.GoogleCheck
import util.toInboxMessage
import com.appboy.models.cards.Card
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.ui.BrazeDeeplinkHandler
import com.dorvobex.lite.data.dataclass.InboxMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import payment.flow.PaymentConstant
import v2.c_2
import v2.e_2
import w2.a_2

class BrazeService(private val context: Context) {
    /**
     * The first access runs initBraze. A direct initBraze call configures the SDK again,
     * independently of this value.
     */
    private val braze by lazy {
        initBraze()
    }

    /**
     * Reports true from setInboxLoading or logCardImpression until the next content-card update.
     */
    val unreadFlow: StateFlow<Boolean>
        get() = loading

    private fun getBraze(): Braze {
        return braze
    }

    private fun getBrazeUser(): e_2? {
        return getBraze().O()
    }

    /**
     * Property initializers run in declaration order, so this first use of braze configures the
     * SDK during construction.
     */
    private val inboxMessagesState =
        MutableStateFlow<List<InboxMessage>>(getBraze().L()?.mapNotNull {
            it.toInboxMessage()
        } ?: emptyList())
    val inboxMessages = inboxMessagesState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    private val loading = loadingState.asStateFlow()

    /**
     * Emitted messages are ordered newest first. Cards that do not convert are dropped.
     */
    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        loadingState.value = false
        cards = event.a()

        inboxMessagesState.value =
            cards.sortedWith(CreatedDateDescComparator()).mapNotNull { it.toInboxMessage() }
    }

    private var cards: List<Card>

    /**
     * Runs after the state flows exist, so cards is set before any update can arrive.
     */
    init {
        val initialCards = mutableListOf<Card>()
        initialCards.addAll(getBraze().L() ?: emptyList())
        initialCards.sortedWith(CreatedDateComparator())
        cards = initialCards
    }

    fun getDeviceId(): String {
        return getBraze().Q()
    }

    fun changeUser(userId: String) {
        getBraze().I(userId)
    }

    fun initBraze(): Braze {
        val application = context as Application
        Braze.m_3.configure(application, null)
        BrazeDeeplinkHandler.a.setBrazeDeeplinkHandler(BrazeDeeplinkHandlerImpl())
        Braze.m_3.configure(application, a_2.a_3()
            .T(true)
            .V(true)
            .R("https://sdk.iad-03.braze.com")
            .P(getBrazeApiKey())
            .a()
        )
        application.registerActivityLifecycleCallbacks(
            c_2(true, true)
        )
        return Braze.m_3.getInstance(application)
    }

    fun setInboxLoading() {
        loadingState.value = true
        getBraze().n0(false)
    }

    fun setPushToken(token: String) {
        getBraze().C0(token)
    }

    /**
     * Returns silently when there is no Braze user. PaymentConstant values are sent as their
     * string form. Any type not listed throws IllegalStateException.
     */
    fun setCustomEventProperty(eventName: String, value: Any) {
        val brazeUser = getBrazeUser() ?: return
        when (value) {
            is String -> {
                brazeUser.p(
                    eventName,
                    value
                )
            }
            is Int -> brazeUser.n(
                eventName,
                value
            )
            is Boolean -> brazeUser.q(
                eventName,
                value
            )
            is Float -> brazeUser.m(
                eventName,
                value
            )
            is Double -> brazeUser.l(
                eventName,
                value
            )
            is Long -> brazeUser.o(
                eventName,
                value
            )
            is PaymentConstant -> brazeUser.p(
                eventName,
                value.toString()
            )
            else -> {
                throw IllegalStateException("Not supported value type: $value")
            }
        }
    }

    fun updateUserProfile(userName: String?, userPhone: String) {
        getBrazeUser()?.let {
            it.u(userName)
            it.A(userPhone)
        }
    }

    fun subscribeContentCards() {
        // Unsubscribing first keeps repeated calls from leaving two subscribers registered.
        unsubscribeContentCards()

        contentCardsSubscriber =
            d_2 { event -> onContentCardsUpdated(event) }
        getBraze().G0(contentCardsSubscriber)
    }

    fun logEvent(eventName: String, properties: JSONObject?) {
        // A null properties object logs the event by name alone.
        if (properties == null) {
            getBraze().Z(eventName)
        } else {
            getBraze().a0(eventName, e3.a_2(properties))
        }
    }

    fun logCardClick(cardId: String) {
        // Unknown card ids are ignored.
        cards.firstOrNull { card -> card.id == cardId }?.logClick()
    }

    fun logCardImpression(cardId: String) {
        cards.firstOrNull { card -> card.id == cardId }?.logImpression()
        // Sets loading to true, which stays until the next content-card update.
        setInboxLoading()
    }

    fun unsubscribeContentCards() {
        // Guards against the lateinit field when subscribeContentCards was never called.
        if (::contentCardsSubscriber.isInitialized)
            getBraze().m0(
                contentCardsSubscriber,
                ContentCardsUpdatedEvent::class.java
            )
    }

    private lateinit var contentCardsSubscriber: d_2<ContentCardsUpdatedEvent>

    companion object {
        // The API key depends on GoogleCheck.isGoogle().
        private fun getBrazeApiKey(): String {
            return if (GoogleCheck.isGoogle()) "BRAZE_API_KEY_PLACEHOLDER"
            else "BRAZE_API_KEY_ALT_PLACEHOLDER"
        }
    }
}
