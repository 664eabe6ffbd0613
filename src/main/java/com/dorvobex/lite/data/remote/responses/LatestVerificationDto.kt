/*
 * Wraps the latest verification lookup: hasNotVerified is true only for status NOT_FOUND, and the
 * approval and rejection checks return false whenever data is null.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class LatestVerificationDto(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: IxrerexVerificationDto? = null
) {

    val hasNotVerified: Boolean get() = status == "NOT_FOUND"
    fun isApproved(): Boolean = data?.isApproved() ?: false
    fun isRejected(): Boolean = data?.isRejected() ?: false
}
