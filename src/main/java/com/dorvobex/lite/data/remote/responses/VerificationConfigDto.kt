package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * All fields nullable, so a missing key arrives as null.
 */
data class VerificationConfigDto(
    @c_2(
        "key"
    ) val key: String?,
    @c_2("value") val value: String?,
    @c_2("type") val type: VerificationConfigType?
)
