/*
 * Stands in for a real request dispatcher by marking every request as succeeded at once, with no
 * network call.
 */
package app.events

import logging.Logger.log

class MockRequestExecutor(
    private val internalEventPublisher: EventPublisher,
    private var shouldStoreMockedHistory: Boolean
) : RequestDispatcher {
    private val requestHistory = mutableListOf<BrazeRequest>()

    override fun execute(request: Request) {
        processRequest(request)
    }

    override fun executeAsync(request: Request) {
        processRequest(request)
    }

    /**
     * Both execute and executeAsync run this on the calling thread, so it finishes before they
     * return.
     */
    private fun processRequest(request: Request) {
        log { "Short circuiting execution of network request and immediately marking it as succeeded." }
        request.onSuccess(internalEventPublisher, internalEventPublisher, null)
        request.onComplete(internalEventPublisher)

        // Only BrazeRequest instances publish a RequestCompletedEvent.
        if (request is BrazeRequest) {
            internalEventPublisher.publish(RequestCompletedEvent(request), RequestCompletedEvent::class.java)
        }
    }
}
