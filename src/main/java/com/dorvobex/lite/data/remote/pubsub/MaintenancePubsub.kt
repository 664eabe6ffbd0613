/*
 * Keeps a server-sent-events connection that feeds maintenance updates into MaintenanceRepo,
 * following the app's process lifecycle. init registers this object as a process lifecycle
 * observer, and onStart then replaces a cancelled supervisor job, calls subscribe and asks the
 * repo to sync. subscribe runs on the main dispatcher, closes any source that is not connecting
 * and builds a new EventSource from the repo's URL, with this class as its handler. onMessage
 * drops null messages, pings and repeated event ids, then parses the JSON with Gson and hands the
 * mapped state to the repo. onStop cancels the supervisor job, which ends pending retries and
 * updates, and closes the source.
 */
package com.dorvobex.lite.data.remote.pubsub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.ReadyState
import com.launchdarkly.eventsource.UnsuccessfulResponseException
import com.dorvobex.lite.data.remote.repository.MaintenanceRepo
import com.dorvobex.lite.data.remote.responses.MaintenanceResponse
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive
import app.logging.Logger
import app.util.toMaintenanceState
import com.google.gson.Gson

class MaintenancePubsub(
    private val gson: Gson,
    private val maintenanceRepo: MaintenanceRepo
) : EventHandler,
    DefaultLifecycleObserver {

    private var eventSource: EventSource? = null

    private var retryJob: Job? = null
    private var updateJob: Job? = null

    /**
     * Holds the id of the last message that carried one, so only back-to-back repeats are caught,
     * not ids seen earlier.
     */
    private var prevEventId: String = ""

    private var supervisorJob = SupervisorJob()
    /**
     * A getter that builds a new scope on every access, so each launch uses whatever supervisorJob
     * currently is, including the fresh one onStart creates.
     */
    private val localScope get() = CoroutineScope(Dispatchers.Main + supervisorJob)


    private fun isConnectingState(eventSource: EventSource): Boolean {
        return eventSource.state == ReadyState.CONNECTING
    }

    private fun isIdleState(eventSource: EventSource): Boolean {
        // A RAW source has not started yet and a CLOSED one has stopped. Both count as idle, so
        // startIfValid may start either.
        return eventSource.state in listOf(ReadyState.RAW, ReadyState.CLOSED)
    }

    // for debugging/logging purposes
    private sealed class LoggingAction {
        data object Skipping : LoggingAction()
        data object Removing : LoggingAction()
        data object Added : LoggingAction()
        data object Starting : LoggingAction()

        data object OnMessage : LoggingAction()
        data object OnOpen : LoggingAction()
        data object OnClosed : LoggingAction()
        data object OnError : LoggingAction()

        data object OnAppStart : LoggingAction()
        data object OnAppStop : LoggingAction()
    }

    // for debugging/logging purposes
    private fun log(
        eventSource: EventSource,
        action: LoggingAction,
        message: String = eventSource.uri.toString()
    ) {
        // The hash is padded to 9 columns and the state to 10, so log lines from the same source
        // line up.
        Logger.instance.log(
            String.format(
                "EventSource %9d [%-10s] %-10s: %s",
                eventSource.hashCode(),
                eventSource.state,
                action::class.simpleName,
                message
            )
        )
    }

    /**
     * Returns the started source, or null without starting it when its state is neither RAW nor
     * CLOSED.
     */
    private fun startIfValid(eventSource: EventSource) = eventSource.takeIf { isIdleState(it) }?.also {
        log(it, LoggingAction.Starting)
        it.start()
    }

    private fun toMaintenanceResponse(messageEvent: MessageEvent?): MaintenanceResponse? {
        // A null event gives null; otherwise the data string is parsed as a MaintenanceResponse.
        return messageEvent?.let { gson.fromJson(it.data, MaintenanceResponse::class.java) }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onMessage(event: String?, messageEvent: MessageEvent?) {
        messageEvent ?: return Logger.instance.log("SSE Message NULL")
        // Pings return before the id check, so they never change prevEventId.
        if (event == "ping") return Logger.instance.log("Pinging ${MaintenancePubsub::class.java.simpleName} to keep connection alive")

        // Messages without an id skip the duplicate check. With ids a, a, b, the second a is
        // dropped and b is processed.
        messageEvent.lastEventId?.let {
            if (it == prevEventId) return Logger.instance.log("SSE Event Id is DUPLICATED. Skipping || $messageEvent")
            prevEventId = it
        }

        Logger.instance.log("SSE Data: ${messageEvent.data}")

        eventSource?.let {
            log(it, LoggingAction.OnMessage, "${event}: ${messageEvent.data}")
        }
        toMaintenanceResponse(messageEvent)?.let { response ->
            maintenanceRepo.updateMaintenanceState(response.toMaintenanceState())
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

    }

    private fun cancelIfActive(job: Job) {
        if (job.isActive) {
            job.cancel()
        }
    }

    // retry after {RETRY_MILLIS} by default
    private fun scheduleRetry(delayMillis: Long = RETRY_MILLIS) {
        // Only one retry can be pending, and each call restarts the wait from zero.
        retryJob?.let { cancelIfActive(it) }
        retryJob = localScope.launch {
            delay(delayMillis)
            subscribe()
        }
    }

    // replaces the current EventSource with a new one, unless it is still connecting
    internal fun subscribe() {
        // Cancelling the previous update means rapid calls collapse into the latest one.
        updateJob?.let { cancelIfActive(it) }
        updateJob = localScope.launch {
            // A call made while the source is still connecting does nothing, which avoids dropping
            // a connection that is in progress.
            eventSource?.takeIf { isConnectingState(it) }?.let {
                log(it, LoggingAction.Skipping)
                return@launch
            }

            eventSource?.let { log(it, LoggingAction.Removing) }
            eventSource?.close()
            eventSource = null

            try {
                val uri = URI(maintenanceRepo.getSubscriptionUrl())

                eventSource = EventSource.Builder(this@MaintenancePubsub, uri).build().also {
                    log(it, LoggingAction.Added)
                    startIfValid(it)
                }
            } catch (e: Exception) {
                // A failure while getting the URL, parsing it or building the source retries after
                // RETRY_MILLIS. A cancelled update, whose URL fetch gave null, stops here.
                ensureActive()
                scheduleRetry()
            }
        }
    }

    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onClosed() {
        eventSource?.let { log(it, LoggingAction.OnClosed) }
    }

    override fun onComment(comment: String?) {}

    override fun onError(t: Throwable?) {
        eventSource?.let { log(it, LoggingAction.OnError, t.toString()) }

        (t as? UnsuccessfulResponseException)?.let {
            // The range is 400 to 504. A 404 or 503, for example, retries after 15 seconds; 505
            // and above, and non-HTTP errors, schedule nothing here.
            if (it.code in 400 until 505)
                scheduleRetry()
        }
    }

    override fun onOpen() {
        eventSource?.let { log(it, LoggingAction.OnOpen) }
    }

    override fun onStart(owner: LifecycleOwner) {
        // the supervisor job is cancelled in onStop, so a fresh one is needed
        if (supervisorJob.isCancelled) {
            supervisorJob = SupervisorJob()
        }

        eventSource?.let { log(it, LoggingAction.OnAppStart) }
        subscribe()
        // Pulls the current state besides the stream, so changes made while stopped are picked up.
        maintenanceRepo.syncMaintenanceState()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Launched in the owner's lifecycleScope, not localScope, because the job behind
        // localScope is the one cancelled inside this block.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // Cancels retryJob and updateJob as its children. onStart then sees the cancelled job
            // and creates a new one.
            supervisorJob.cancel()

            eventSource?.let { log(it, LoggingAction.OnAppStop) }
            eventSource?.close()
        }
    }

    companion object {
        /**
         * Default delay for scheduleRetry, used both after a failed subscribe and after an HTTP
         * error.
         */
        const val RETRY_MILLIS = 15_000L // 15 seconds
    }
}
