package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * A single mediaId string that is required and not nullable.
 */
data class SearchLoyaltyCardInfo(
    @c_2("mediaId")
    val mediaId: String
)
