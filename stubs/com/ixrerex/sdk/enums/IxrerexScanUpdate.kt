// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.enums

/** Hints and state changes a scan part reports while scanning. */
enum class IxrerexScanUpdate {
    CENTER_ID,
    HOLD_STILL,
    HOLD_STRAIGHT,
    MOVE_CLOSER,
    TOO_CLOSE,

    /** The scan view is showing and can take a picture. */
    CAMERA_AVAILABLE,

    /** The scan part moved to taking the picture by hand. */
    FALLBACK,
}
