package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * All five fields are required; accountState is kept as a raw string, and refreshExpiresIn is a
 * Long.
 */
data class RegisterResponse(
    @c_2("access_token")
    val accessToken: String,
    @c_2("refresh_token")
    val refreshToken: String,
    @c_2("refresh_expires_in")
    val refreshExpiresIn: Long,
    @c_2("distinctId")
    val distinctId: String,
    @c_2("accountState")
    val accountStateString: String
)
