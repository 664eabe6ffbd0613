/*
 * Gson-serialized body for an account update; every field is nullable and its wire key is pinned
 * by SerializedName.
 */
package com.dorvobex.lite.data.remote.requests

import com.dorvobex.lite.data.remote.responses.IdentityTypeEnum
import com.google.gson.annotations.SerializedName

/**
 * dateOfBirth defaults to null, so callers may leave it out.
 */
data class UpdateAccountRequest(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("fullName") val fullName: String?,
    @field:SerializedName("identityType") val identityType: IdentityTypeEnum?,
    @field:SerializedName("identityNumber") val identityNumber: String?,
    @field:SerializedName("dateOfBirth") val dateOfBirth: String? = null
)
