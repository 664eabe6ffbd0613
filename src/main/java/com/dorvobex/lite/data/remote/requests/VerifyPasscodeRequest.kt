/*
 * Request body wrapping one required token string under the key token.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class VerifyPasscodeRequest(
    @field:SerializedName("token") val token: String
)
