/*
 * Gson model of a bank top-up reply with its state string, top-up details and raw error text,
 * where the companion constants are the state values that toBankResponseState compares against.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class TopUpBankResponse(
    @SerializedName("state") val stateString: String,
    @SerializedName("topup") val topUpInfo: TopUpInfo,
    @SerializedName("raw_error_description") val errorDescription: String,
) {
    companion object {
        const val APPROVED = "APPROVED"
        const val CANCELLED = "CANCELLED"
        const val FAILED = "FAILED"
        const val INVALID_REQUEST = "INVALID_REQUEST"
    }
}
