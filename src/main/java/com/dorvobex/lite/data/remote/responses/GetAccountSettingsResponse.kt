/*
 * Wraps the safety agreement read from "isSafetyAgreedV2", with an empty SafetyAgreed as default.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class GetAccountSettingsResponse(
    @SerializedName("isSafetyAgreedV2")
    val safetyAgreed: SafetyAgreed = SafetyAgreed()
)
