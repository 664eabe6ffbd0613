/*
 * Loyalty card search reply: the cardsInfo list of SearchLoyaltyCardInfo entries.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class SearchLoyaltyCardsResponse(
    @SerializedName("cardsInfo")
    val cardsInfo: List<SearchLoyaltyCardInfo>
)
