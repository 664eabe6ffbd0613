/*
 * Gson-serialized metadata header of user id, event type and recorded timestamp, all optional
 * strings that default to null.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class SystemMetadataHeaderInput(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("eventType") val eventType: String? = null,
    @SerializedName("recordedTimestamp") val recordedTimestamp: String? = null
)
