// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.interfaces

import com.ixrerex.sdk.consent.IxrerexConsentItem
import com.ixrerex.sdk.credentials.IxrerexCredentialInfo
import com.ixrerex.sdk.error.IxrerexError
import com.ixrerex.sdk.result.IxrerexResult

/** Receives the session events of an IxrerexController, on the main thread. */
interface IxrerexControllerInterface {
    fun onInitialized(credentials: List<IxrerexCredentialInfo>, consentItems: List<IxrerexConsentItem>?)

    fun onError(error: IxrerexError)

    fun onFinished(result: IxrerexResult)
}
