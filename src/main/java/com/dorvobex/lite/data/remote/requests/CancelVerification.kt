/*
 * Gson request body with an optional type string, and NO_SUBMISSION_TO_IXREREX as one predefined
 * value for it.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class CancelVerification(
    @SerializedName("type") val type: String? = null
) {
    companion object {
        const val NO_SUBMISSION_TO_IXREREX = "NO_SUBMISSION_TO_IXREREX"
    }
}
