/*
 * Passes a value to the subscriber's onUpdate and returns that call's result.
 */
package ixrerex.core

import com.ixrerex.core.model.SubscriberWithUpdate

fun dispatchUpdate(subscriber: SubscriberWithUpdate, value: Any?) = subscriber.onUpdate(value)
