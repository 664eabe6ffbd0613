// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.handler

import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.scanpart.IxrerexScanPart
import com.ixrerex.sdk.views.IxrerexRejectView

/** Shows the pictures turned down at IxrerexScanStep.REJECT_VIEW and starts them again. */
class IxrerexRejectHandler {
    private var scanPart: IxrerexScanPart? = null

    fun attach(scanPart: IxrerexScanPart) {
        this.scanPart = scanPart
    }

    /** The parts that were turned down; empty until attach. */
    fun getParts(): List<IxrerexCredentialPart> = scanPart?.rejectedParts?.keys?.toList().orEmpty()

    fun renderPart(credentialPart: IxrerexCredentialPart, rejectView: IxrerexRejectView) {
        rejectView.setImageBitmap(scanPart?.images?.get(credentialPart))
    }

    /** The scan part starts again with SCAN_VIEW. */
    fun retake() {
        scanPart?.retake()
    }
}
