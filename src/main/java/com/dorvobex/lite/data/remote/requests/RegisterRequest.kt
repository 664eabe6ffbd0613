/*
 * Gson sign-up body carrying the name, phone, email and email-subscription flag, plus an
 * AdjustParams object nested under the key adjust; every field is required.
 */
package com.dorvobex.lite.data.remote.requests

import com.dorvobex.lite.data.dataclass.AdjustParams
import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("emailSubscriptionStatus")
    val emailSubscriptionStatus: Boolean,
    @SerializedName("fullName")
    val fullName: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("adjust")
    val adjustParams: AdjustParams,
    @SerializedName("email")
    val email: String,
)
