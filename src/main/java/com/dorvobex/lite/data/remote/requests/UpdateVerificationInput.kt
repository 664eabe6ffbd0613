/*
 * Request body holding one reference id, sent under the key referenceId.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class UpdateVerificationInput(
    @field:SerializedName("referenceId") val referenceId: String
)
