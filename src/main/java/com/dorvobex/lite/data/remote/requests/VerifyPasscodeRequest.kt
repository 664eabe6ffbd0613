package com.dorvobex.lite.data.remote.requests

import json.JsonName

/**
 * Wraps the single token string sent under the key token.
 */
data class VerifyPasscodeRequest(
    @field:JsonName("token") val token: String
)
