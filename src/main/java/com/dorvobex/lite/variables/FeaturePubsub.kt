/*
 * Keeps a server-sent-event subscription open for the current account's variables while the app
 * process is in the foreground, and applies each created, updated or deleted variable message to
 * the variable repository. Process start begins collecting the account id, rebuilds the event
 * source and schedules a variables update. Every change of that id, through the observable
 * delegate, forces another update and rebuilds the source. A failure while setting up the source
 * retries after ten seconds, and HTTP errors either stop the subscription or retry. Nothing runs
 * until registerLifecycleObserver adds the instance to the process lifecycle.
 */
package com.dorvobex.lite.variables

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.storage.WorkScheduler

import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.ReadyState
import com.launchdarkly.eventsource.UnsuccessfulResponseException

import com.dorvobex.lite.data.dataclass.AppVariable
import com.dorvobex.lite.data.dataclass.AppVariableContent
import com.dorvobex.lite.data.dataclass.PubsubType
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PubsubRepo
import com.dorvobex.lite.data.remote.repository.VariableRepo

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

import com.google.gson.Gson

import java.net.URI
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FeaturePubsub(
    private val gson: Gson,
    private val pubsubRepo: PubsubRepo,
    private val accountRepo: AccountRepo,
    private val variablesRepo: VariableRepo,
    private val workerManager: WorkScheduler
) : EventHandler, DefaultLifecycleObserver {

    /**
     * Labels for log lines only; logEvent prints the simple class name of each object as the
     * action column.
     */
    private sealed class EventAction {
        data object Added: EventAction()
        data object Skipping: EventAction()
        data object Starting: EventAction()
        data object Removing: EventAction()
        data object OnAppStart: EventAction()
        data object OnAppStop: EventAction()
        data object OnMessage: EventAction()
        data object OnOpen: EventAction()
        data object OnClosed: EventAction()
        data object OnError: EventAction()
    }

    /**
     * Job of the latest rebuild; each updateEventSource call cancels the previous one, so only the
     * newest rebuild finishes.
     */
    private var eventSourceJob: Job? = null
    private var retryJob: Job? = null
    private var eventSource: EventSource? = null
    /**
     * User the current source was built for; compared with userId to decide whether a connecting
     * source can be kept.
     */
    private var sourceUserId: String? = null
    /**
     * Parent of every scope from createCoroutineScope; onStop cancels it, ending retry, rebuild
     * and account collection together, and onStart replaces it because a cancelled job cannot
     * start new children.
     */
    private var supervisorJob = SupervisorJob()

    /**
     * Starts null; every assignment passes through UserIdObservable.afterChange.
     */
    private var userId: String? by UserIdObservable(this)

    private fun cancelJob(job: Job) {
        if (job.isActive) job.cancel()
    }

    /**
     * A new scope each call, but all share supervisorJob, so one failing child does not cancel the
     * others.
     */
    private fun createCoroutineScope() = CoroutineScope(Dispatchers.Main + supervisorJob)

    private fun isConnectingState(eventSource: EventSource) = eventSource.state == ReadyState.CONNECTING

    private fun isIdleState(eventSource: EventSource) = listOf(ReadyState.RAW, ReadyState.CLOSED)
        .contains(eventSource.state)

    /**
     * Pads the hash code to 9 characters and left-aligns the state and action in 10 columns; the
     * message defaults to the source URI.
     */
    private fun logEvent(eventSource: EventSource, action: EventAction, message: String = eventSource.uri.toString()) {
        Logger.log(
            String.format("EventSource %9d [%-10s] %-10s: %s",
                eventSource.hashCode(),
                eventSource.state,
                action::class.simpleName,
                message
            )
        )
    }

    /**
     * Cancels any pending retry first, so repeated failures leave at most one delayed rebuild.
     */
    private fun scheduleRetry(delayMs: Long = 10_000L) {
        retryJob?.let { cancelJob(it) }
        retryJob = createCoroutineScope().launch {
            delay(delayMs)
            updateEventSource()
        }
    }

    /**
     * A missing event, or content without a key, yields null and the message changes nothing.
     */
    private fun parseVariable(messageEvent: MessageEvent?): AppVariable? {
        if (messageEvent == null) return null
        val content = gson.fromJson(messageEvent.data, AppVariableContent::class.java)
        val key = content.key ?: return null
        return AppVariable(key, content)
    }

    // Connects the source only while it is raw or closed.
    private fun EventSource.getSourceIfConnectedOrIdle(): EventSource? = takeIf { isIdleState(it) }?.also {
        logEvent(it, EventAction.Starting)
        it.start()
    }

    private fun updateEventSource() {
        eventSourceJob?.let { cancelJob(it) }
        eventSourceJob = createCoroutineScope().launch {
            // A source still connecting for the current user is left alone rather than replaced, so
            // repeated triggers while a connection is being opened do not stack new sources.
            eventSource?.takeIf { isConnectingState(it) && sourceUserId == userId }?.let {
                logEvent(it, EventAction.Skipping)
                return@launch
            }
            // Any other source, including one still connecting for a previous user, is closed and
            // cleared before a new URL is requested.
            eventSource?.let { logEvent(it, EventAction.Removing) }
            eventSource?.close()
            eventSource = null
            try {
                // userId is read once, so the requested URL and sourceUserId refer to the same
                // user.
                val sourceUser = userId
                val url = pubsubRepo.getSubscriptionUrl(PubsubType.VARIABLES(sourceUser))
                sourceUserId = sourceUser
                eventSource = EventSource.Builder(this@FeaturePubsub, URI(url))
                    .build().also {
                        logEvent(it, EventAction.Added)
                        it.getSourceIfConnectedOrIdle()
                    }
            } catch (error: Exception) {
                // Rethrows if this job was cancelled by a newer rebuild or by onStop, so only real
                // failures schedule a retry.
                ensureActive()
                scheduleRetry()
            }
        }
    }

    override fun onMessage(event: String?, messageEvent: MessageEvent?) {
        eventSource?.let { logEvent(it, EventAction.OnMessage, "$event: ${messageEvent?.data}") }
        // Created and updated both go to updateAppVariable; any other event name is ignored.
        when (event) {
            "variable_created",
            "variable_updated" -> parseVariable(messageEvent)?.let { variablesRepo.updateAppVariable(it) }
            "variable_deleted" -> parseVariable(messageEvent)?.let { variablesRepo.deleteAppVariable(it) }
        }
    }

    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onClosed() {
        eventSource?.let { logEvent(it, EventAction.OnClosed) }
    }

    override fun onComment(comment: String?) {}

    override fun onError(t: Throwable?) {
        eventSource?.let { logEvent(it, EventAction.OnError, t.toString()) }
        // Only HTTP status failures are handled: 400..504 stops, any other status retries later.
        (t as? UnsuccessfulResponseException)?.let {
            // For example, 401 and 503 stop the subscription, while 505 or any code below 400
            // retries after ten seconds.
            when (it.code) {
                in 400..504 -> onStop(ProcessLifecycleOwner.get())
                else -> scheduleRetry()
            }
        }
    }

    override fun onOpen() {
        eventSource?.let { logEvent(it, EventAction.OnOpen) }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (supervisorJob.isCancelled) supervisorJob = SupervisorJob()
        createCoroutineScope().launch {
            // On a restart with the same account, distinctUntilChanged and the unchanged stored id
            // mean no second rebuild; a different id triggers one through the delegate.
            accountRepo.currentAccountFlow.map { it?.id }.distinctUntilChanged().collectLatest { userId = it }
        }
        eventSource?.let { logEvent(it, EventAction.OnAppStart) }
        updateEventSource()
        workerManager.scheduleAppVariablesUpdate()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Runs in the owner's lifecycleScope rather than under supervisorJob, because it cancels
        // supervisorJob itself.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            supervisorJob.cancel()
            eventSource?.let { logEvent(it, EventAction.OnAppStop) }
            eventSource?.close()
        }
    }

    private class UserIdObservable(
        private val pubsub: FeaturePubsub
    ) : ObservableProperty<String?>(null) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: String?,
            newValue: String?
        ) {
            // Assigning the same id does nothing; a real change forces an immediate variables
            // update and rebuilds the source for the new user.
            if (oldValue != newValue) {
                pubsub.workerManager.scheduleAppVariablesUpdate(forceRun = true)
                pubsub.updateEventSource()
            }
        }
    }

    companion object
}
