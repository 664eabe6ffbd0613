/*
 * Carries a single wallet limit, read from the JSON key limit.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class GetWalletLimitResponse(
    @SerializedName("limit")
    val limit: Double
)
