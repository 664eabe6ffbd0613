/*
 * Receipt-resend reply carrying the email address from the JSON key email.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class ResendReceiptResponse(
    @SerializedName("email")
    val email: String
)
