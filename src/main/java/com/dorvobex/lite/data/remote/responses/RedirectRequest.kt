/*
 * Gson-mapped body whose single field serializes under the key return_url.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class RedirectRequest(
    @SerializedName("return_url") val returnUrl: String = ""
)
