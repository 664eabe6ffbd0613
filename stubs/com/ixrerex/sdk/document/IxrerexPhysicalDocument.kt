// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.document

import com.ixrerex.sdk.enums.IxrerexCredentialPart

/** A physical document and the parts of it that are scanned, in scanning order. */
class IxrerexPhysicalDocument(
    val type: IxrerexDocumentType,
    val variant: IxrerexDocumentVariant,
    val parts: List<IxrerexCredentialPart>,
)
