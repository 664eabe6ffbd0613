package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * Holds only the email string, which has no default and cannot be null.
 */
data class ResendReceiptResponse(
    @c_2("email")
    val email: String
)
