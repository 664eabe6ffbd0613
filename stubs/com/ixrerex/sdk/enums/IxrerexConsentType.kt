// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.enums

/** PASSIVE consent is given by going on; ACTIVE consent needs the user to agree. */
enum class IxrerexConsentType {
    PASSIVE,
    ACTIVE,
}
