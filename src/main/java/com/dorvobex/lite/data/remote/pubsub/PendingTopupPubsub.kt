/*
 * Keeps one server-sent-event connection open for the signed-in account and hands each parsed
 * message to PaymentRepo as a pending top-up update. The account id comes from AccountRepo's flow
 * and goes into the userId observer, which either closes the connection or calls subscribe.
 * subscribe asks PubsubRepo for the URL, builds the EventSource with this object as its handler,
 * and starts it. A failed attempt, or a server error outside 400–504, queues a retry through
 * scheduleRetry. All coroutines hang off one SupervisorJob, which onStop cancels and onStart
 * renews.
 */
package com.dorvobex.lite.data.remote.pubsub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson

import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.ReadyState
import com.launchdarkly.eventsource.UnsuccessfulResponseException

import com.dorvobex.lite.data.dataclass.PubsubType
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import com.dorvobex.lite.data.remote.repository.PubsubRepo
import com.dorvobex.lite.data.remote.responses.PendingTopupResponse

import java.net.URI

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive

import app.logging.Logger

/**
 * Listens for pending top-up updates from the backend over server-sent events and retries the subscription when it fails.
 */
class PendingTopupPubsub(
    private val gson: Gson,
    private val pubsubRepo: PubsubRepo,
    private val accountRepo: AccountRepo,
    private val paymentRepo: PaymentRepo
) : EventHandler, DefaultLifecycleObserver {
    /**
     * The one live connection. subscribe replaces it, the userId observer closes and clears it,
     * and onStop closes it without clearing it.
     */
    private var eventSource: EventSource? = null
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Parent of every job started through localScope. It is a var so that onStart can swap in a
     * fresh job after onStop has cancelled this one.
     */
    private var supervisorJob = SupervisorJob()

    private var updateJob: Job? = null
    private var retryJob: Job? = null

    // Clearing the user drops the connection; a different user reconnects
    private var userId: String? by Delegates.observable(null) { _, oldValue, newValue ->
        if (newValue == null) {
            eventSource?.let { log(it, LoggingAction.Removing) }
            eventSource?.close()
            eventSource = null
        } else if (oldValue != newValue) {
            subscribe()
        }
    }

    private fun isConnectingState(source: EventSource): Boolean {
        return source.state == ReadyState.CONNECTING
    }

    private fun isIdleState(source: EventSource): Boolean {
        // RAW (never started) and CLOSED are the only states startIfValid will start from.
        return listOf(ReadyState.RAW, ReadyState.CLOSED).contains(source.state)
    }

    private fun subscribe() {
        updateJob?.cancelIfActive()
        updateJob = localScope.launch {
            eventSource?.let {
                // A connection still being set up is kept, and this attempt ends without opening a
                // second one.
                if (isConnectingState(it)) {
                    log(it, LoggingAction.Skipping)
                    return@launch
                } else {
                    log(it, LoggingAction.Removing)
                    it.close()
                }
            }
            eventSource = null

            try {
                val pendingTopupConnection = PubsubType.PendingTopup(userId)
                val url = URI(pubsubRepo.getSubscriptionUrl(pendingTopupConnection))
                eventSource(url) {
                    log(this, LoggingAction.Added)
                    startIfValid(this)
                }
                return@launch
            } catch (_: Exception) {}

            // If the job was cancelled during the URL fetch, this throws and no retry is queued.
            // The empty catch above would otherwise have swallowed that cancellation.
            ensureActive()
            scheduleRetry()
        }
    }

    /**
     * Each access builds a new scope, but all of them share supervisorJob, so one cancel stops
     * updates, retries, the account collector and message writes together.
     */
    private val localScope get() = CoroutineScope(Dispatchers.Main + supervisorJob)

    private fun scheduleRetry(delayMillis: Long = RETRY_MILLIS) {
        // Cancelling the previous retry keeps at most one pending; by default it fires after
        // RETRY_MILLIS.
        retryJob?.cancelIfActive()
        retryJob = localScope.launch {
            delay(delayMillis)
            subscribe()
        }
    }

    fun init() {
        lifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner.lifecycle.addObserver(this)
        // Called directly so that collection and subscription begin at once.
        onStart(lifecycleOwner)
    }

    override fun onClosed() {
        eventSource?.let { log(it, LoggingAction.OnClosed) }
    }

    override fun onComment(comment: String?) {}

    override fun onError(t: Throwable?) {
        eventSource?.let { log(it, LoggingAction.OnError, t.toString()) }

        // Other throwables are only logged and queue no retry here. So a 404 or 503 stops
        // everything, while a 505 or a 3xx code retries after ten seconds.
        if (t is UnsuccessfulResponseException) {
            // Responses with a status from 400 to 504 are not retried
            when (t.code) {
                in 400 until 505 -> onStop(ProcessLifecycleOwner.get())

                else -> scheduleRetry()
            }
        }
    }

    override fun onMessage(event: String?, messageEvent: MessageEvent?) {
        eventSource?.let { log(it, LoggingAction.OnMessage, "$event: ${messageEvent?.data}") }

        // A null event gives null and no update is made.
        toPendingTopup(messageEvent)?.let {
            localScope.launch {
                paymentRepo.updatePendingTopupTransaction(it)
            }
        }
    }

    override fun onOpen() {
        eventSource?.let { log(it, LoggingAction.OnOpen) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (supervisorJob.isCancelled) {
            supervisorJob = SupervisorJob()
        }

        // Launched on Dispatchers.Main, not immediate, so the collector first runs after this
        // method returns.
        localScope.launch {
            accountRepo.currentAccountFlow
                .map { it?.id }
                .distinctUntilChanged()
                .collectLatest {
                    userId = it
                }
        }

        // The collector has not run yet, so this reads the id kept from an earlier start. Setting
        // that same id again does not fire the observer, so after a stop this call is what
        // reconnects.
        if (userId == null) {
            return
        }

        eventSource?.let { log(it, LoggingAction.OnSubscribe) }

        subscribe()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels the shared job first so pending retries and subscribe attempts cannot reopen the
        // connection that is closed next.
        owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            supervisorJob.cancel()

            eventSource?.let { log(it, LoggingAction.OnUnsubscribe) }
            eventSource?.close()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Returns the started source, or null when it was already connecting or open.
     */
    private fun startIfValid(eventSource: EventSource) = (if (isIdleState(eventSource)) eventSource else null)
        ?.also { log(it, LoggingAction.Starting) }
        ?.also { it.start() }

    /**
     * The block runs before the field is assigned, so the start inside it happens while
     * eventSource is still null from subscribe.
     */
    private fun eventSource(url: URI, block: EventSource.() -> Unit): EventSource {
        return EventSource.Builder(this, url)
            .build()
            .also(block)
            .apply { eventSource = this }
    }

    private fun toPendingTopup(messageEvent: MessageEvent?) = messageEvent?.let {
        gson.fromJson(it.data, PendingTopupResponse::class.java)
    }

    private fun log(source: EventSource, action: LoggingAction, message: String = source.uri.toString()) {
        // Writes, for example, the hash padded to nine digits, the state left-aligned in ten
        // columns, the action's class name, then the message or the URI.
        Logger.log("EventSource %9d [%-10s] %-10s: %s".format(source.hashCode(), source.state, action::class.simpleName, message))
    }

    private fun Job.cancelIfActive() {
        if (isActive) cancel()
    }

    fun unsubscribe() {
        // Does nothing until init has set lifecycleOwner, because reading the lateinit field
        // earlier would throw.
        if (::lifecycleOwner.isInitialized) {
            onStop(lifecycleOwner)
        }
    }

    private sealed class LoggingAction {
        data object Starting : LoggingAction()
        data object Added : LoggingAction()
        data object Skipping : LoggingAction()
        data object OnMessage : LoggingAction()
        data object OnError : LoggingAction()
        data object OnOpen : LoggingAction()
        data object OnClosed : LoggingAction()
        data object OnSubscribe : LoggingAction()
        data object Removing : LoggingAction()
        data object OnUnsubscribe : LoggingAction()
    }

    companion object {
        /**
         * Wait in milliseconds before a retry, ten seconds.
         */
        const val RETRY_MILLIS = 10_000L
    }
}
