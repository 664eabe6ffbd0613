package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

/**
 * Wire key is pinned by SerializedName, so renaming the property leaves the sent key unchanged.
 */
data class UpdateAccountSettingsRequest(
    @field:SerializedName("isSafetyAgreedV2") val isSafetyAgreedV2: Boolean
)
