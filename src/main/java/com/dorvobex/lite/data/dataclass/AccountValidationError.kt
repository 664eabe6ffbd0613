package com.dorvobex.lite.data.dataclass

import x9.c_2

/**
 * Each field holds a list of messages, and either list may be absent.
 */
data class AccountValidationError(
    @c_2("fullName")
    val fullName: List<String>? = null,
    @c_2("email")
    val email: List<String>? = null,
)
