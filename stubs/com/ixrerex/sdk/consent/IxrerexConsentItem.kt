// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.consent

import com.ixrerex.sdk.enums.IxrerexConsentType

/** A consent the user gives before scanning; answered through IxrerexController.userConsented. */
class IxrerexConsentItem(val type: IxrerexConsentType, val text: String)
