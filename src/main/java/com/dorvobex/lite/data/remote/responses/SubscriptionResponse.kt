/*
 * Holds the single subUrl string that Gson reads from a JSON response.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("subUrl") val subUrl: String
)
