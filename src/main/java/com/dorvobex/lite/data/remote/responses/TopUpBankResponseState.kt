/*
 * Closed set of top-up outcomes: an approved amount, an error message, or cancellation.
 */
package com.dorvobex.lite.data.remote.responses

sealed class TopUpBankResponseState {
    class APPROVED(val topUpAmount: Float) : TopUpBankResponseState()
    class ERROR(val errorMessage: String) : TopUpBankResponseState()
    object CANCELLED : TopUpBankResponseState()
}
