/*
 * Holds one nullable key, value and type triple parsed by Gson, with type decoded through its
 * enum's adapter.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class VerificationConfigDto(
    @SerializedName(
        "key"
    ) val key: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("type") val type: VerificationConfigType?
)
