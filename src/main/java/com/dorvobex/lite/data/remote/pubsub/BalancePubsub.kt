/*
 * Keeps a server-sent-events stream of wallet balance updates open for the signed-in account while
 * the app process is in the foreground, and writes each balance it receives into the local
 * database. Process lifecycle callbacks drive it: onStart watches the current account id, and each
 * change to userId opens or closes the stream through subscribe, while onStop cancels the shared
 * job and closes the stream. Every coroutine runs on the main dispatcher under one SupervisorJob,
 * so cancelling that job stops retries, pending subscriptions and database writes together. init
 * must be called before any of this happens.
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
import com.dorvobex.lite.data.dataclass.PubsubType
import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.PubsubRepo
import com.dorvobex.lite.data.remote.responses.GetWalletBalanceResponse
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
import com.google.gson.Gson

class BalancePubsub(
    private val gson: Gson,
    private val pubsubRepo: PubsubRepo,
    private val accountRepo: AccountRepo,
    private val appDatabase: AppDatabase
) : DefaultLifecycleObserver, EventHandler {
    internal var eventSource: EventSource? = null
    private var retryJob: Job? = null
    private var updateJob: Job? = null
    /**
     * A var because a cancelled job cannot host new coroutines, so onStart swaps in a fresh one.
     */
    private var supervisorJob = SupervisorJob()

    /**
     * A null value closes and drops the stream. A different non-null id resubscribes. Assigning
     * the same value again does nothing.
     */
    private var userId: String? by Delegates.observable(null) { _, old, new ->
        when {
            new == null -> {
                eventSource?.log(LoggingAction.Removing)
                eventSource?.close()
                eventSource = null
            }

            old != new -> {
                subscribe()
            }
        }
    }

    private fun EventSource.isConnectingState(): Boolean =
        state == ReadyState.CONNECTING

    /**
     * Only a source that was never started (RAW) or was shut (CLOSED) may be started.
     */
    private fun EventSource.isIdleState(): Boolean =
        listOf(ReadyState.RAW, ReadyState.CLOSED).contains(state)

    private fun EventSource.startIfValid() =
        this@startIfValid.takeIf { it.isIdleState() }?.also {
            it.log(LoggingAction.Starting)
            it.start()
        }

    /**
     * A null event gives null. Otherwise the event data is parsed as GetWalletBalanceResponse
     * JSON.
     */
    private fun MessageEvent?.toWallet() = this?.let {
        gson.fromJson(it.data, GetWalletBalanceResponse::class.java)
    }

    override fun onMessage(event: String?, messageEvent: MessageEvent?) {
        eventSource?.log(LoggingAction.OnMessage, "$event: ${messageEvent?.data}")
        messageEvent.toWallet()?.let {
            // update database logic
            localScope.launch {
                with(appDatabase) {
                    paymentMethodDao().updateSetelWalletBalance(it)
                }
            }
        }
    }

    private fun Job.cancelIfActive() {
        if (isActive) cancel()
    }

    /**
     * Each access builds a new scope, but all of them share supervisorJob. The Main dispatcher
     * keeps reads and writes of eventSource and the job fields on one thread.
     */
    private val localScope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Main + supervisorJob)

    private fun scheduleRetry(delayMillis: Long = RETRY_MILLIS) {
        // At most one retry is ever pending.
        retryJob?.cancelIfActive()

        retryJob = localScope.launch {
            delay(delayMillis)
            subscribe()
        }
    }

    // Replaces the event source with a fresh subscription for the current user
    internal fun subscribe() {
        // A newer call supersedes an earlier one that is still in progress.
        updateJob?.cancelIfActive()
        updateJob = localScope.launch {
            // A source that is still connecting is left in place instead of being replaced.
            if (eventSource?.isConnectingState() == true) {
                eventSource?.log(LoggingAction.Skipping)
                return@launch
            }
            eventSource?.log(LoggingAction.Removing)

            eventSource?.close()
            eventSource = null

            try {
                val url = pubsubRepo.getSubscriptionUrl(PubsubType.BALANCE(userId))
                val uri = URI(url)

                eventSource = EventSource.Builder(this@BalancePubsub, uri).build().also {
                    it.log(LoggingAction.Added)
                    it.startIfValid()
                }
            } catch (e: Exception) {
                // This rethrows if the failure was this job's own cancellation, so a superseded
                // subscribe schedules no retry.
                ensureActive()
                // For example, a failed URL lookup retries subscribe after 10,000 ms.
                scheduleRetry()
            }
        }
    }

    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onClosed() {
        eventSource?.log(LoggingAction.OnClosed)
    }

    override fun onComment(comment: String?) {

    }

    override fun onError(t: Throwable?) {
        eventSource?.log(LoggingAction.OnError, t.toString())
        (t as? UnsuccessfulResponseException)?.let {
            // Any HTTP status from 400 through 504 stops streaming the way an app pause would,
            // with no retry; other UnsuccessfulResponseException codes retry after RETRY_MILLIS.
            // Throwables that are not UnsuccessfulResponseException are only logged.
            if (it.code in 400..504) {
                // The stream resumes only on the next onStart, which replaces the cancelled
                // supervisor job.
                onStop(ProcessLifecycleOwner.get())
            } else {
                scheduleRetry()
            }
        }
    }

    override fun onOpen() {
        eventSource?.log(LoggingAction.OnOpen)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (supervisorJob.isCancelled) supervisorJob = SupervisorJob()

        // collectLatest after distinctUntilChanged assigns userId once per account change. Signing
        // out emits null, which closes the stream.
        localScope.launch {
            accountRepo.currentAccountFlow
                .map { it?.id }
                .distinctUntilChanged()
                .collectLatest {
                    userId = it
                }
        }

        // After a stop, the collector re-emits the same id, and the observer ignores it. This
        // explicit subscribe is what reopens the stream.
        if (userId == null) return
        eventSource?.log(LoggingAction.OnAppStart)
        subscribe()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Launched on the owner's lifecycleScope because localScope's job is the one being
        // cancelled. userId is kept, so the next onStart can resubscribe.
        owner.lifecycleScope.launch(Dispatchers.Main) {
            supervisorJob.cancel()
            eventSource?.log(LoggingAction.OnAppStop)
            eventSource?.close()
        }
    }

    /**
     * msg defaults to the source URI. The hash is padded to 9 characters, and the state and the
     * action name are left-aligned to 10.
     */
    private fun EventSource.log(
        action: LoggingAction,
        msg: String = uri.toString()
    ) {
        Logger.instance.write(
            String.format(
                "EventSource %9d [%-10s] %-10s: %s",
                hashCode(),
                state,
                action::class.simpleName,
                msg
            )
        )
    }

    /**
     * Only each object's class name reaches the log line.
     */
    private sealed class LoggingAction {
        data object Added : LoggingAction()
        data object Starting : LoggingAction()
        data object Skipping : LoggingAction()
        data object OnMessage : LoggingAction()
        data object Removing : LoggingAction()
        data object OnClosed : LoggingAction()
        data object OnError : LoggingAction()
        data object OnOpen : LoggingAction()
        data object OnAppStart : LoggingAction()
        data object OnAppStop : LoggingAction()
    }

    companion object {
        /**
         * The default delay in scheduleRetry.
         */
        const val RETRY_MILLIS = 10_000L
    }
}
