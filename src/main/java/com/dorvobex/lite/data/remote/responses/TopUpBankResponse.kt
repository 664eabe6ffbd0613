package com.dorvobex.lite.data.remote.responses

import x8.c_2

data class TopUpBankResponse(
    @c_2("state") val stateString: String,
    @c_2("topup") val topUpInfo: TopUpInfo,
    @c_2("raw_error_description") val errorDescription: String,
) {
    /**
     * String values the "state" field is matched against when mapping to a response state.
     */
    companion object {
        const val APPROVED = "APPROVED"
        const val CANCELLED = "CANCELLED"
        const val FAILED = "FAILED"
        const val INVALID_REQUEST = "INVALID_REQUEST"
    }
}
