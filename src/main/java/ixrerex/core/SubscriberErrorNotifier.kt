/*
 * Holds a subscriber and a throwable so that notifyError can deliver the error later.
 */
package ixrerex.core

import com.ixrerex.core.model.Subscriber

internal class SubscriberErrorNotifier(
    private val subscriber: Subscriber,
    private val error: Throwable
) {
    fun notifyError() = subscriber.onError(error)
}
