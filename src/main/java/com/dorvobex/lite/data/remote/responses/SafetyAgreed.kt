/*
 * Flag read from JSON key value into agreed, false when missing.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class SafetyAgreed(
    @SerializedName("value")
    val agreed: Boolean = false
)
