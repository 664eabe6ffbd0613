package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * title defaults to null when the key is absent.
 */
data class MembershipTierResponse(
        @c_2("title")
        val title: String?=null
)
