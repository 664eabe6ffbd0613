package com.dorvobex.lite.data.remote.requests

import json.JsonName

/**
 * Both phone and otp are strings, so leading zeros survive.
 */
data class VerifyOTPRequest(
    @field:JsonName("phone") val phone: String,
    @field:JsonName("otp") val otp: String
)
