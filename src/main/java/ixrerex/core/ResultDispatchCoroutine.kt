/*
 * Passes a value to the subscriber's onResult and returns that call's result.
 */
package ixrerex.core

import com.ixrerex.core.model.SubscriberWithUpdate

fun dispatchResult(subscriber: SubscriberWithUpdate, value: Any?) = subscriber.onResult(value)
