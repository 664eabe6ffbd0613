// Stands in for the Zendesk SDK (com.zendesk.service), which no package registry serves.
package com.zendesk.service

/**
 * Receives the outcome of one asynchronous Zendesk call: [onSuccess] with the result, or
 * [onError] with what went wrong.
 */
abstract class ZendeskCallback<T> {
    abstract fun onSuccess(result: T?)
    abstract fun onError(error: ErrorResponse?)
}
