// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.credentials

import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.scanpart.IxrerexScanPart

/** A credential being taken; its scan parts are made with initScanPart. */
open class IxrerexCredential internal constructor(val category: IxrerexCredentialCategory) {
    private var scanPart: IxrerexScanPart? = null
    private var finished = false

    val isComplete: Boolean
        get() = scanPart?.isComplete == true

    /** The face is taken by hand and shown for confirmation before it counts. */
    open fun initScanPart(
        credentialPart: IxrerexCredentialPart,
        scanPartInterface: IxrerexScanPartInterface,
    ): IxrerexScanPart = newScanPart(listOf(IxrerexCredentialPart.FACE), IxrerexScanMode.FACE_MANUAL, true, scanPartInterface)

    internal fun newScanPart(
        parts: List<IxrerexCredentialPart>,
        scanMode: IxrerexScanMode,
        needsConfirmation: Boolean,
        scanPartInterface: IxrerexScanPartInterface,
    ): IxrerexScanPart {
        check(!finished) { "The credential is finished" }
        scanPart?.finish()
        return IxrerexScanPart(parts, scanMode, needsConfirmation, scanPartInterface).also { scanPart = it }
    }

    fun finish() {
        finished = true
        scanPart?.finish()
    }
}
