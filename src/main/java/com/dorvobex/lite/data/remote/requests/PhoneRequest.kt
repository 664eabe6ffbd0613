/*
 * Gson request body that wraps one required phone string.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class PhoneRequest(
    @SerializedName("phone")
    val phone: String
)
