package com.dorvobex.lite.data.remote.requests

import json.JsonName

/**
 * Body holds only the referenceId string, sent under the key referenceId.
 */
data class UpdateVerificationInput(
    @field:JsonName("referenceId") val referenceId: String
)
