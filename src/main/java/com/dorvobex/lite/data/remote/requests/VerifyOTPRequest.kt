/*
 * Request body pairing a phone number with its OTP code, both required strings.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class VerifyOTPRequest(
    @field:SerializedName("phone") val phone: String,
    @field:SerializedName("otp") val otp: String
)
