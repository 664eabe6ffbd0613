/*
 * Holds a subscriber and a result that may be null, and delivers it later through notifyResult.
 */
package ixrerex.core

import com.ixrerex.core.model.Subscriber

internal class SubscriberResultNotifier(
    private val subscriber: Subscriber,
    private val result: Any?
) {
    fun notifyResult() = subscriber.onResult(result)
}
