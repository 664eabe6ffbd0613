/*
 * Carries the JSON value subscriptionUrl, which Kotlin code reads as subUrl.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class MaintenanceSubscriptionResponse(
    @SerializedName("subscriptionUrl")
    val subUrl: String
)
