// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.handler

import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.scanpart.IxrerexScanPart
import com.ixrerex.sdk.views.IxrerexConfirmationView

/** Shows the pictures of a scan part at IxrerexScanStep.CONFIRMATION_VIEW and answers for the user. */
class IxrerexConfirmationHandler {
    private var scanPart: IxrerexScanPart? = null

    /** The parts whose pictures wait for confirmation; empty until attach. */
    var parts: List<IxrerexCredentialPart> = emptyList()
        private set

    fun attach(scanPart: IxrerexScanPart) {
        this.scanPart = scanPart
        parts = scanPart.takenParts()
    }

    fun renderPart(credentialPart: IxrerexCredentialPart, confirmationView: IxrerexConfirmationView) {
        confirmationView.setImageBitmap(scanPart?.images?.get(credentialPart))
    }

    /** The pictures are accepted; the scan part goes on to PROCESSING and CAN_FINISH. */
    fun confirm() {
        scanPart?.confirm()
    }

    /** The pictures are dropped; the scan part starts again with SCAN_VIEW. */
    fun retake() {
        scanPart?.retake()
    }
}
