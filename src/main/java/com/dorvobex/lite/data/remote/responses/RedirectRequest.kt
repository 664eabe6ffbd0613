package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * returnUrl falls back to an empty string when no value is given.
 */
data class RedirectRequest(
    @c_2("return_url") val returnUrl: String = ""
)
