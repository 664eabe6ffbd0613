/*
 * Redemption outcome that Gson reads from the lowercase string in each annotation, such as
 * "pending" for PENDING.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

enum class RedeemPointStatus {
    @SerializedName("successful")
    SUCCESSFUL,
    @SerializedName("failed")
    FAILED,
    @SerializedName("pending")
    PENDING
}
