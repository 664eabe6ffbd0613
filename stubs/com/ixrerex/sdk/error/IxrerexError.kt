// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.error

/** An error of the verification session; a retryable one can be handed to IxrerexController.retry. */
class IxrerexError(
    val code: String,
    val message: String,
    val isRetryable: Boolean,
)
