/*
 * Gson maps a session response's access_token, refresh_token and distinctId JSON keys onto these
 * three String fields.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class CreateSessionResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("distinctId") val distinctId: String
)
