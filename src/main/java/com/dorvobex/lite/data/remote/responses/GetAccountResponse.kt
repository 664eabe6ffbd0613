/*
 * Gson maps the account JSON into this class, and several fields are nullable or have defaults
 * because the server may leave them out.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * identityNumber and identityType are var, so they can be changed after parsing; the subsidy flag
 * comes from a differently named key.
 */
data class GetAccountResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("emailVerified")
    val emailVerified: Boolean,
    @SerializedName("fullName")
    val fullName: String? = null,
    @SerializedName("identityNumber")
    var identityNumber: String?,
    @SerializedName("identityType")
    var identityType: IdentityTypeEnum?,
    @SerializedName("eKYCed")
    val eKYCed: Boolean? = false,
    @SerializedName("isSetelSubsidyUser")
    val isSubsidyUser: Boolean? = false,
)
