/*
 * One loyalty card search hit, identified only by its mediaId.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class SearchLoyaltyCardInfo(
    @SerializedName("mediaId")
    val mediaId: String
)
