// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.enums

/** Steps a scan part reports to its IxrerexScanPartInterface, with the data named per step. */
enum class IxrerexScanStep {
    /** The scan part is getting ready; no data. */
    PREPARE,

    /** A scan view may now be attached to the scan part; no data. */
    SCAN_VIEW,

    /** The current part is done and the next one is being scanned; data is the next IxrerexCredentialPart. */
    NEXT_PART,

    /** A picture was taken; no data. */
    IMAGE_TAKEN,

    /** The taken pictures are being checked; no data. */
    PROCESSING,

    /** The pictures wait for the user to confirm them through IxrerexConfirmationHandler; no data. */
    CONFIRMATION_VIEW,

    /** Pictures were turned down; data is a Map of IxrerexCredentialPart to its reject code. */
    REJECT_VIEW,

    /** The scan must be taken again; data is the IxrerexRetryReason. */
    RETRY,

    /** Every part is scanned and the scan part can be finished; no data. */
    CAN_FINISH,
}
