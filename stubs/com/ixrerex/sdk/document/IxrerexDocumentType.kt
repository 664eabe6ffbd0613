// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.document

enum class IxrerexDocumentType {
    ID_CARD,
}
