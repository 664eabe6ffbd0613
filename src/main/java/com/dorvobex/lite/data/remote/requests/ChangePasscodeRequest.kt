/*
 * Gson request body for a passcode change; the Kotlin property newPasscode is serialized under the
 * JSON key newPin.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class ChangePasscodeRequest(
    @SerializedName("newPin") val newPasscode: String,
    @SerializedName("otpToken") val otpToken: String,
    @SerializedName("phoneToken") val phoneToken: String
)
