/*
 * Keeps a server-sent-events subscription for store orders running. subscribe fetches a
 * subscription URL, builds an EventSource with this object as its handler, starts it and keeps it
 * in eventSource. Each incoming message is parsed from JSON into a StoreOrderResponse and passed
 * to the store repository on an IO coroutine. Connection errors and failed setups schedule a new
 * subscribe after a fixed delay, using the credentials from the last call. The current source and
 * the update and retry jobs are shared mutable state, read and written from coroutines that each
 * run on a freshly created IO scope.
 */
package com.dorvobex.lite.data.remote.pubsub

import androidx.lifecycle.DefaultLifecycleObserver
import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.ReadyState
import com.dorvobex.lite.data.dataclass.PubsubType
import com.dorvobex.lite.data.remote.repository.PubsubRepo
import com.dorvobex.lite.data.remote.repository.StoreRepo
import com.dorvobex.lite.data.remote.responses.StoreOrderResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.logging.Logger
import com.google.gson.Gson
import java.net.URI

class StorePubsub(
    private val gson: Gson,
    private val pubsubRepo: PubsubRepo,
    private val storeRepo: StoreRepo
) : EventHandler, DefaultLifecycleObserver {

    // a new scope is created on each access
    private val localScope: CoroutineScope
        get() = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the latest subscribe work. Each subscribe cancels the earlier job first, so an older
     * URL fetch cannot go on to install its source.
     */
    private var updateJob: Job? = null
    /**
     * At most one retry is pending, because scheduleRetry cancels any earlier retry before
     * launching a new one.
     */
    private var retryJob: Job? = null

    private fun isConnectingState(source: EventSource): Boolean {
        return source.state == ReadyState.CONNECTING
    }

    private fun isIdleState(source: EventSource): Boolean {
        // RAW (never started) and CLOSED both count as idle, so a source that is open or
        // connecting is never started again.
        return listOf(ReadyState.RAW, ReadyState.CLOSED).contains(source.state)
    }

    private sealed class LoggingAction {
        data object Added : LoggingAction()
        data object OnOpen : LoggingAction()
        data object OnMessage : LoggingAction()
        data object OnSubscribe : LoggingAction()
        data object OnClosed : LoggingAction()
        data object Starting : LoggingAction()
        data object Skipping : LoggingAction()
        data object Removing : LoggingAction()
        data object OnUnsubscribe : LoggingAction()
        data object OnError : LoggingAction()
    }

    private var eventSource: EventSource? = null

    /**
     * Pads the source hash to 9 digits and the state and action name to 10-character columns. The
     * message defaults to the source URI.
     */
    private fun log(source: EventSource, action: LoggingAction, message: String = source.uri.toString()) = Logger.instance.write(
        "EventSource %9d [%-10s] %-10s: %s".format(
            source.hashCode(),
            source.state,
            action::class.simpleName,
            message
        )
    )

    /**
     * Returns the source after starting it, or null when it was not idle.
     */
    private fun startIfValid(source: EventSource) = source.takeIf { isIdleState(source) }?.also {
        log(it, LoggingAction.Starting)
        it.start()
    }

    private fun toStoreOrderResponse(messageEvent: MessageEvent?): StoreOrderResponse? {
        return messageEvent?.let { gson.fromJson(it.data,StoreOrderResponse::class.java) }
    }

    override fun onMessage(event: String?, messageEvent: MessageEvent?) {
        eventSource?.let {
            log(
                it,
                LoggingAction.OnMessage,
                "$event: ${messageEvent?.data}",
            )
        }

        // convert the json response to store order response
        val response = messageEvent?.let { toStoreOrderResponse(messageEvent) }

        // update store order response
        response?.let {
            // Each launch uses a new scope that unsubscribe does not cancel, so an update already
            // running still finishes.
            localScope.launch {
                storeRepo.updateStoreOrderResponse(response)
            }
        }
    }

    private fun Job.cancelIfActive() {
        if (this.isActive) this.cancel()
    }

    private fun scheduleRetry(delayMs: Long = RETRY_MILLIS) {
        retryJob?.cancelIfActive()
        retryJob = localScope.launch {
            delay(delayMs)
            // Reuses the userId and otac stored by the last subscribe call.
            subscribe(userId, otac)
        }
    }

    override fun onClosed() {
        eventSource?.let { log(it, LoggingAction.OnClosed) }
    }

    override fun onComment(comment: String?) = Unit

    /**
     * After each error, such as a dropped connection, any pending retry is replaced by one that
     * fires RETRY_MILLIS (10 000 ms) later.
     */
    override fun onError(t: Throwable?) {
        eventSource?.let { log(it, LoggingAction.OnError, t.toString()) }
        scheduleRetry()
    }

    override fun onOpen() {
        eventSource?.let { log(it, LoggingAction.OnOpen) }
    }

    private lateinit var otac: String
    private lateinit var userId: String

    fun subscribe(userId: String, otac: String) {
        this.otac = otac
        this.userId = userId
        updateJob?.cancelIfActive()
        updateJob = localScope.launch {
            // A source that is still connecting is kept and this call returns early. The new
            // credentials are stored anyway, so a later retry uses them.
            if (eventSource?.let(::isConnectingState) == true) {
                log(eventSource!!, LoggingAction.Skipping)
                return@launch
            }
            eventSource?.let { log(it, LoggingAction.Removing) }
            eventSource?.close()
            // The old source is closed and cleared before the fetch, so eventSource is null while
            // the URL loads.
            eventSource = null
            try {
                // get the subscription url
                val url: String? = pubsubRepo.getSubscriptionUrl(PubsubType.Store(userId, otac))
                // The URL fetch answers a cancellation with null, so a cancelled update stops here.
                ensureActive()
                // A null URL makes URI throw, and the generic catch below turns that into a
                // scheduled retry.
                val source = EventSource.Builder(this@StorePubsub, URI(url)).build()
                log(source, LoggingAction.Added)
                startIfValid(source)
                eventSource = source
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                scheduleRetry()
            }
        }
    }

    fun unsubscribe() {
        localScope.launch {
            updateJob?.cancelIfActive()
            retryJob?.cancelIfActive()
            eventSource?.let { log(it, LoggingAction.OnUnsubscribe) }
            // The source is closed but not cleared. A later subscribe therefore finds it CLOSED,
            // logs Removing and replaces it.
            eventSource?.close()
        }
    }

    companion object {
        const val RETRY_MILLIS = 10_000L
    }
}
