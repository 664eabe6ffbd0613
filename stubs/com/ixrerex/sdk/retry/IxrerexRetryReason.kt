// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.retry

import java.io.Serializable

/** Why a scan must be taken again, sent with IxrerexScanStep.RETRY. */
class IxrerexRetryReason(val code: Int, val message: String) : Serializable
