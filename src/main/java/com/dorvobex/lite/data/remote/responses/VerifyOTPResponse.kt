package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * Returned by a verified OTP. The two tokens are sent back as the otp-token and phone-token headers
 * (session, registration) or in the body (PIN change); accountState is kept as the raw string.
 */
data class VerifyOTPResponse(
    @SerializedName("otpToken")
    val otpToken: String,
    @SerializedName("phoneToken")
    val phoneToken: String,
    @SerializedName("accountState")
    val accountStateString: String
)
