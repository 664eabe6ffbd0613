/*
 * Per-field validation messages from an account error response; each list may be absent.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class AccountValidationError(
    @SerializedName("fullName")
    val fullName: List<String>? = null,
    @SerializedName("email")
    val email: List<String>? = null,
)
