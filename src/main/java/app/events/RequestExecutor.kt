package app.events

import coroutine.SdkCoroutineScope
import kotlinx.coroutines.launch
import logging.Logger.Priority.W
import logging.Logger.log

/**
 * A [RequestExecutor] executes a [Request] object synchronously or asynchronously.
 * Only requests that implement [BrazeRequest] are executed; any other request is logged and skipped.
 */
class RequestExecutor(
    private val httpConnector: HttpConnector,
    private val internalEventPublisher: EventPublisher,
    private val externalEventPublisher: EventPublisher,
    private val feedStorageProvider: FeedStorageProvider,
    private val serverConfigStorageProvider: ServerConfigStorageProvider,
    private val contentCardsStorageProvider: ContentCardsStorageProvider,
    private val brazeManager: BrazeManager
) : RequestDispatcher {

    /**
     * Executes a single [Request] on the calling thread.
     */
    override fun execute(request: Request) {
        // A safe cast, so a non-BrazeRequest (including the test double's own inputs) is logged
        // and dropped rather than throwing ClassCastException.
        val brazeRequest = request as? BrazeRequest
        if (brazeRequest == null) {
            log(W) { "Request is null. Cannot execute request." }
            return
        }
        executeBrazeRequest(brazeRequest)
    }

    /**
     * Executes a single [Request] asynchronously in a coroutine.
     */
    override fun executeAsync(request: Request) {
        val brazeRequest = request as? BrazeRequest
        if (brazeRequest == null) {
            log(W) { "Request is null. Cannot execute request." }
            return
        }
        // The request runs in SdkCoroutineScope, so this returns before the request completes and
        // any failure surfaces inside the coroutine, not to the caller.
        SdkCoroutineScope.launch { executeBrazeRequest(brazeRequest) }
    }

    private fun executeBrazeRequest(brazeRequest: BrazeRequest) {
        // A new NetworkRequestTask is built per request, so no task state is shared between
        // concurrent async executions.
        val networkRequestTask = NetworkRequestTask(
            brazeRequest,
            httpConnector,
            internalEventPublisher,
            externalEventPublisher,
            feedStorageProvider,
            brazeManager,
            serverConfigStorageProvider,
            contentCardsStorageProvider
        )
        // Runs on whichever thread called this: the caller's for execute, a coroutine for
        // executeAsync.
        networkRequestTask.execute()
    }
}
