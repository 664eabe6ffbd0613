/*
 * Gson request body naming a scope, service and operation id; the user id and string-to-string
 * params map are optional and default to null.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class SubscriptionRequest(
    @SerializedName("scope")
    val scope: String,
    @SerializedName("service")
    val service: String,
    @SerializedName("operationId")
    val operationId: String,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("params")
    val params: Map<String, String>? = null
)
