/*
 * Maps a parsed reply to TopUpBankResponseState by exact, case-sensitive state string: APPROVED
 * carries the nested amount total, CANCELLED becomes the singleton, and any other string, known or
 * not, becomes ERROR with errorDescription.
 */
@file:JvmName("TopUpBankResponseKt")

package com.dorvobex.lite.data.remote.responses

fun TopUpBankResponse.toBankResponseState() =
    when (stateString) {
        TopUpBankResponse.INVALID_REQUEST -> TopUpBankResponseState.ERROR(errorDescription)
        TopUpBankResponse.CANCELLED -> TopUpBankResponseState.CANCELLED
        TopUpBankResponse.APPROVED -> TopUpBankResponseState.APPROVED(topUpInfo.amount.total)
        TopUpBankResponse.FAILED -> TopUpBankResponseState.ERROR(errorDescription)
        else -> TopUpBankResponseState.ERROR(errorDescription)
    }
