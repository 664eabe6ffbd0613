/*
 * Holds the otac string and its timeout, both read by Gson.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class GenerateOtacResponse(
    @SerializedName("otac") val otac: String,
    @SerializedName("timeout") val timeout: Int
)
