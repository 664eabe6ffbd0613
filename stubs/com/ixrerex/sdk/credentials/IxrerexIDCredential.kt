// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.credentials

import com.ixrerex.sdk.document.IxrerexPhysicalDocument
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexScanMode
import com.ixrerex.sdk.interfaces.IxrerexScanPartInterface
import com.ixrerex.sdk.scanpart.IxrerexScanPart

/** An identity document credential; the country and document must be set before scanning. */
class IxrerexIDCredential internal constructor() : IxrerexCredential(IxrerexCredentialCategory.ID) {
    private var country: String? = null
    private var document: IxrerexPhysicalDocument? = null

    fun setConfiguration(country: String, document: IxrerexPhysicalDocument) {
        this.country = country
        this.document = document
    }

    /** MULTIPART scans every part of the document in its order; any other part scans that part alone. */
    override fun initScanPart(
        credentialPart: IxrerexCredentialPart,
        scanPartInterface: IxrerexScanPartInterface,
    ): IxrerexScanPart {
        val document = checkNotNull(document) { "setConfiguration must be called before initScanPart" }
        val parts = if (credentialPart == IxrerexCredentialPart.MULTIPART) document.parts else listOf(credentialPart)
        return newScanPart(parts, IxrerexScanMode.MANUAL, false, scanPartInterface)
    }
}
