/*
 * Keeps a server-sent-events connection open for the signed-in account and passes each
 * point-earning message to the loyalty repository. On a lifecycle start, the code collects the
 * current account id into userId. The observer on userId closes the source when the id is null and
 * resubscribes when it changes. Subscribing closes any earlier source, builds a new one from the
 * repository URL and starts it. All coroutines run on a Main-dispatched scope bound to a
 * replaceable supervisor job, and onStop cancels that job and closes the source.
 */
package com.dorvobex.lite.data.remote.pubsub

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dorvobex.lite.data.dataclass.PubsubType
import com.dorvobex.lite.data.remote.repository.AccountRepo
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo
import com.dorvobex.lite.data.remote.repository.PubsubRepo
import com.dorvobex.lite.data.remote.responses.MesraPointEarningResponse
import com.launchdarkly.eventsource.EventHandler
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.ReadyState
import com.launchdarkly.eventsource.UnsuccessfulResponseException
import java.net.URI
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableJob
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

class MesraPointEarningPubsub(
    private val gson: Gson,
    private val pubsubRepo: PubsubRepo,
    private val accountRepo: AccountRepo,
    private val loyaltyRepo: LoyaltyRepo
) : EventHandler,
    DefaultLifecycleObserver {
    companion object {
        /**
         * 10 000 ms, so a failed subscription is retried after ten seconds.
         */
        const val RETRY_MILLIS: Long = 1000 * 10
    }

    /**
     * The null check comes before the equality check, so assigning null always closes and drops
     * the source, even when the old value was null too. An unchanged non-null id does nothing, and
     * a new one resubscribes.
     */
    private var userId: String? by Delegates.observable(null) { _, oldValue, newValue ->
        if (newValue == null) {
            eventSource?.let { it.log(LoggingAction.Removing) }
            eventSource?.close()
            eventSource = null
            return@observable
        }
        if (oldValue == newValue) return@observable

        subscribe()
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var eventSource: EventSource? = null
    private var supervisorJob: CompletableJob = SupervisorJob()
    private var updateJob: Job? = null
    private var retryJob: Job? = null

    /**
     * A new scope is built on every read, so launches after onStart replaces the job attach to the
     * new job. Cancelling supervisorJob cancels everything launched while it was current.
     */
    private val localScope: CoroutineScope get() = CoroutineScope(Dispatchers.Main.plus(supervisorJob))

    /**
     * onStart is also called directly, so account collection begins at once, without waiting for a
     * lifecycle callback.
     */
    fun init() {
        val nonNullLifecycleOwner = ProcessLifecycleOwner.get()
        lifecycleOwner = nonNullLifecycleOwner
        nonNullLifecycleOwner.lifecycle.addObserver(this)
        onStart(nonNullLifecycleOwner)
    }

    private sealed class LoggingAction {
        data object Added : LoggingAction()
        data object Removing : LoggingAction()
        data object Skipping : LoggingAction()
        data object Starting : LoggingAction()
        data object OnOpen : LoggingAction()
        data object OnMessage : LoggingAction()
        data object OnError : LoggingAction()
        data object OnClosed : LoggingAction()
        data object OnSubscribe : LoggingAction()
        data object OnUnsubscribe : LoggingAction()
    }

    private fun EventSource.isIdleState(): Boolean {
        // RAW means the source was never started. Only RAW or CLOSED sources may be started.
        return listOf(ReadyState.RAW, ReadyState.CLOSED).contains(state)
    }

    private fun EventSource.isConnectingState(): Boolean {
        return state == ReadyState.CONNECTING
    }

    /**
     * An open or connecting source is left alone, and null is returned instead of the source.
     */
    private fun EventSource.startIfValid(): EventSource? {
        return if (isIdleState()) {
            log(LoggingAction.Starting)
            start()
            this
        } else {
            null
        }
    }

    /**
     * The hash is right-aligned in 9 columns, and the state and action name are left-aligned in 10
     * each, so log lines stay aligned.
     */
    private fun EventSource.log(action: LoggingAction, message: String = uri.toString()) {
        Logger.instance.log(
            "EventSource %9d [%-10s] %-10s: %s".format(
                this.hashCode(), this.state, action::class.simpleName, message
            )
        )
    }

    private fun MessageEvent?.toMesraPointEarning(): MesraPointEarningResponse? {
        return this?.data?.let { gson.fromJson(it, MesraPointEarningResponse::class.java) }
    }

    override fun onOpen() {
        eventSource?.log(LoggingAction.OnOpen)
    }

    override fun onMessage(event: String?, messageEvent: MessageEvent?) {
        eventSource?.let {
            it.log(LoggingAction.OnMessage, "$event: ${messageEvent?.data}")
        }
        messageEvent.toMesraPointEarning()?.let { mesraPointEarning ->
            if(mesraPointEarning.status == null) return@let
            // The update is tied to the supervisor job, so onStop cancels it if it is still
            // pending.
            localScope.launch {
                loyaltyRepo.updateMesraPointEarning(mesraPointEarning)
            }
        }
    }

    override fun onClosed() {
        eventSource?.let {
            it.log(LoggingAction.OnClosed)
        }
    }

    override fun onComment(comment: String?) {
    }

    private fun Job.cancelIfActive() = takeIf { isActive }?.cancel()

    private fun scheduleRetry(delayMillis: Long = RETRY_MILLIS) {
        // Only one retry is pending at a time, and each new failure restarts the countdown.
        retryJob?.cancelIfActive()
        retryJob = localScope.launch {
            delay(delayMillis)
            subscribe()
        }
    }

    private fun subscribe() {
        // A newer subscribe supersedes one still in flight.
        updateJob?.cancelIfActive()

        updateJob = localScope.launch {
            // A source mid-connection is kept rather than replaced, which avoids tearing down an
            // attempt in progress.
            if (eventSource?.isConnectingState() == true) {
                eventSource?.let {
                    it.log(LoggingAction.Skipping)
                }
                return@launch
            }

            eventSource?.let {
                it.log(LoggingAction.Removing)
            }
            // The old source is closed before a new one is built, so at most one connection is
            // held by this object.
            eventSource?.close()
            eventSource = null

            try {
                // userId is read when the coroutine runs, so it reflects the latest assignment.
                val sourceUrl = URI(pubsubRepo.getSubscriptionUrl(PubsubType.MesraPointEarning(userId = userId)))

                // This object is the handler, so the source's callbacks arrive in onOpen,
                // onMessage, onError and onClosed.
                eventSource = EventSource.Builder(this@MesraPointEarningPubsub, sourceUrl).build().also {
                    it.log(LoggingAction.Added)
                    it.startIfValid()
                }
            } catch (e: Exception) {
                // A failure building the URL or the source falls back to a delayed retry instead
                // of propagating. A cancelled update, whose URL fetch gave null, stops here.
                ensureActive()
                scheduleRetry()
            }
        }
    }

    override fun onError(t: Throwable?) {
        eventSource?.let { it.log(LoggingAction.OnError, t.toString()) }
        when (t) {
            is UnsuccessfulResponseException -> {
                // The range is inclusive. For example, 401 or 503 stops the subscription, while
                // 505 schedules a retry. Other throwable types are only logged.
                when (t.code) {
                    in 400..504 -> {
                        onStop(ProcessLifecycleOwner.get())
                    }

                    else -> {
                        scheduleRetry()
                    }
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Re-create the supervisor job of the local scope once it has been cleared
        if (supervisorJob.isCancelled) {
            supervisorJob = SupervisorJob()
        }
        // Each distinct id is assigned to userId, so its observer does the subscribing.
        // collectLatest drops a slow assignment in favour of a newer id.
        localScope.launch {
            accountRepo.currentAccountFlow
                .map { account ->
                    account?.id
                }
                .distinctUntilChanged()
                .collectLatest {
                    userId = it
                }
        }

        // The collector above has not run yet, so this checks the id kept from before a stop.
        if (userId == null) return

        eventSource?.let {
            it.log(LoggingAction.OnSubscribe)
        }

        // This is needed on restart because the id did not change, so the userId observer will not
        // resubscribe.
        subscribe()
    }

    override fun onStop(owner: LifecycleOwner) {
        // This runs on the owner's scope because the local scope's job is being cancelled here; at
        // once, so that a screen starting the subscription right after another stops it (rewards and
        // its full-screen barcode) starts a new one instead of having it cancelled.
        owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            // This ends the account collection, retries and pending updates. onStart creates a
            // fresh job afterwards.
            supervisorJob.cancel()

            eventSource?.let {
                it.log(LoggingAction.OnUnsubscribe)
            }

            // The source is closed but kept in the field, and userId stays set for the next
            // onStart.
            eventSource?.close()
        }
    }

    fun unsubscribe() {
        // Before init has run there is no owner, so nothing is stopped.
        val owner = lifecycleOwner ?: return
        onStop(owner)
    }
}
