/*
 * Gson request body pairing a text comment with an integer rating.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class OrderFeedbackRequest(
    @SerializedName("comment")
    val comment: String,
    @SerializedName("rating")
    val rating: Int
)
