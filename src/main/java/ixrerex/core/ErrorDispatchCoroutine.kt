/*
 * Forwards an error to the subscriber's onError and returns that call's result.
 */
package ixrerex.core

import com.ixrerex.core.model.SubscriberWithUpdate

fun dispatchError(subscriber: SubscriberWithUpdate, error: Throwable) = subscriber.onError(error)
