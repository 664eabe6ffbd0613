/*
 * Gson-mapped guide entry holding an enable flag, a multilingual display name and a URL.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class UserGuide(
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("name") val name: MultilingualText,
    @SerializedName("url") val url: String,
)
