package com.dorvobex.lite.data.remote.responses

import x9.c_2

/**
 * cardsInfo cannot be null, but the list may still be empty.
 */
data class SearchLoyaltyCardsResponse(
    @c_2("cardsInfo")
    val cardsInfo: List<SearchLoyaltyCardInfo>
)
