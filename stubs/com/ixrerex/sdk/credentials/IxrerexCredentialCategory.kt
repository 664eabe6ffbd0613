// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.credentials

/** What a credential verifies: an identity document or the user's face. */
enum class IxrerexCredentialCategory {
    ID,
    FACE,
}
