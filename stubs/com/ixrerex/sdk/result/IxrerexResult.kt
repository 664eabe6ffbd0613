// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.result

import com.ixrerex.sdk.credentials.IxrerexCredentialCategory

/** The outcome of a finished session: the categories whose credentials were completed. */
class IxrerexResult(
    val isSuccess: Boolean,
    val completedCategories: List<IxrerexCredentialCategory>,
)
