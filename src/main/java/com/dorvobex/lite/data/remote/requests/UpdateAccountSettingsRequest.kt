package com.dorvobex.lite.data.remote.requests

import json.JsonName

/**
 * Wire key is pinned by JsonName, so renaming the property leaves the sent key unchanged.
 */
data class UpdateAccountSettingsRequest(
    @field:JsonName("isSafetyAgreedV2") val isSafetyAgreedV2: Boolean
)
