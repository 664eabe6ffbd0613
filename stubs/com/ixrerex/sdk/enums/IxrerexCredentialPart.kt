// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.enums

/** A part of a credential to scan; MULTIPART asks for every part the chosen document has. */
enum class IxrerexCredentialPart {
    FRONT,
    BACK,
    MULTIPART,
    FACE,
}
