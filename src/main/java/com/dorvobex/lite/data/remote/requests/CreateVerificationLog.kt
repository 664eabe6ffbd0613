/*
 * Gson body that logs one verification event with its session id, time string and event type.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class CreateVerificationLog(
    @SerializedName("eKYCSessionId")
    val eKYCSessionId: String,

    @SerializedName("eventAt")
    val eventAt: String,

    @SerializedName("event")
    val event: CreateVerificationLogType
)
