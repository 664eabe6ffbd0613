package com.dorvobex.lite.data.remote.requests

import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import json.JsonName

/**
 * All fields nullable; dateOfBirth defaults to null, so callers may omit it when building the
 * request.
 */
data class UpdateAccountRequest(
    @field:JsonName("email") val email: String?,
    @field:JsonName("fullName") val fullName: String?,
    @field:JsonName("identityType") val identityType: IdentityTypeEnum?,
    @field:JsonName("identityNumber") val identityNumber: String?,
    @field:JsonName("dateOfBirth") val dateOfBirth: String? = null
)
