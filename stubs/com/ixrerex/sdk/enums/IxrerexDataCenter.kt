// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.enums

/** The region whose servers take the verification. */
enum class IxrerexDataCenter {
    US,
    EU,
    SG,
}
