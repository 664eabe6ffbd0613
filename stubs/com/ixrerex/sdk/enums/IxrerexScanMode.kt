// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.enums

/** How a scan part takes its pictures. */
enum class IxrerexScanMode {
    /** A document photographed by hand with the shutter. */
    MANUAL,

    /** A face photographed by hand with the shutter. */
    FACE_MANUAL,
    FACE_JALLELOR,
    IXREREX_LIVENESS,
}
