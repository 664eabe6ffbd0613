/*
 * Registration reply holding both tokens, the refresh lifetime, distinctId and account state; the
 * state stays a raw string under accountStateString.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("refresh_expires_in")
    val refreshExpiresIn: Long,
    @SerializedName("distinctId")
    val distinctId: String,
    @SerializedName("accountState")
    val accountStateString: String
)
