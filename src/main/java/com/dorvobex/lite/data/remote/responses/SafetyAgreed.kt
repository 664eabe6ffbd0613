package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * The "value" key fills agreed, which defaults to false when it is not given.
 */
data class SafetyAgreed(
    @c_2("value")
    val agreed: Boolean = false
)
