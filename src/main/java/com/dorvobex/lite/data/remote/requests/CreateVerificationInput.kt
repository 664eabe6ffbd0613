/*
 * Gson request body for creating a verification whose fields all default to null, so callers fill
 * in only what they have. isValid then reports whether the required subset is present.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class CreateVerificationInput(
    @SerializedName("customerId")
    val customerId: String? = null,

    @SerializedName("purposeOfTransaction")
    val purposeOfTransaction: String? = null,

    @SerializedName("occupation")
    val occupation: String? = null,

    @SerializedName("industry")
    val industry: String? = null,

    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = null,

    @SerializedName("source")
    val source: String? = null
) {
    /**
     * Only four fields are required, so dateOfBirth and source may stay null and the input still
     * counts as valid.
     */
    fun isValid() = customerId != null
            && purposeOfTransaction != null
            && occupation != null
            && industry != null

    companion object {
        const val POT_FUEL_AND_RETAIL_STORE = "Purchase of fuel & retail store"

    }
}
