// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.controller

import android.os.Handler
import android.os.Looper
import com.ixrerex.sdk.consent.IxrerexConsentItem
import com.ixrerex.sdk.credentials.IxrerexCredential
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory
import com.ixrerex.sdk.credentials.IxrerexCredentialInfo
import com.ixrerex.sdk.credentials.IxrerexIDCredential
import com.ixrerex.sdk.enums.IxrerexConsentType
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.error.IxrerexError
import com.ixrerex.sdk.interfaces.IxrerexControllerInterface
import com.ixrerex.sdk.result.IxrerexResult

/**
 * Runs one verification session. It reports to [listener] on the main thread: onInitialized with
 * the credentials to take (an ID document, then the face) and the consent items, or onError; and
 * onFinished once finish() is called.
 */
class IxrerexController internal constructor(
    private val token: String?,
    private val dataCenter: IxrerexDataCenter?,
    private val listener: IxrerexControllerInterface,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val credentials = mutableListOf<IxrerexCredential>()
    private val consents = LinkedHashMap<IxrerexConsentItem, Boolean>()
    private var stopped = false

    /** True once the session is finished. */
    var isComplete = false
        private set

    internal fun initialize() {
        handler.post {
            if (stopped) return@post
            when {
                token.isNullOrBlank() -> listener.onError(IxrerexError(ERROR_NO_TOKEN, "The verification session has no token.", false))
                dataCenter == null -> listener.onError(IxrerexError(ERROR_NO_DATA_CENTER, "The verification session has no data center.", false))
                else -> listener.onInitialized(
                    listOf(
                        IxrerexCredentialInfo(IxrerexCredentialCategory.ID),
                        IxrerexCredentialInfo(IxrerexCredentialCategory.FACE),
                    ),
                    listOf(
                        IxrerexConsentItem(
                            IxrerexConsentType.PASSIVE,
                            "Your ID document and face pictures are processed to verify your identity.",
                        ),
                    ),
                )
            }
        }
    }

    fun start(credentialInfo: IxrerexCredentialInfo): IxrerexCredential {
        check(!stopped && !isComplete) { "The verification session is over" }
        val credential = when (credentialInfo.category) {
            IxrerexCredentialCategory.ID -> IxrerexIDCredential()
            else -> IxrerexCredential(credentialInfo.category)
        }
        credentials += credential
        return credential
    }

    fun userConsented(consentItem: IxrerexConsentItem, userConsent: Boolean) {
        consents[consentItem] = userConsent
    }

    /** Starts the session again after a retryable error. */
    fun retry(error: IxrerexError) {
        require(error.isRetryable) { "Error " + error.code + " cannot be retried" }
        initialize()
    }

    /** Ends the session; onFinished tells which credentials were completed. */
    fun finish() {
        if (stopped || isComplete) return
        isComplete = true
        val completed = credentials.filter { it.isComplete }.map { it.category }.distinct()
        credentials.forEach { it.finish() }
        handler.post {
            listener.onFinished(IxrerexResult(completed.containsAll(IxrerexCredentialCategory.values().toList()), completed))
        }
    }

    /** Ends the session without a result. */
    fun stop() {
        stopped = true
        credentials.forEach { it.finish() }
        handler.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val ERROR_NO_TOKEN = "A10001"
        const val ERROR_NO_DATA_CENTER = "A10002"
    }
}
