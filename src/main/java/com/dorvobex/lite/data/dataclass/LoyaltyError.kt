/*
 * Maps a loyalty error's JSON "name" field onto a SetelStandardError subtype.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class LoyaltyError(
    @SerializedName("name")
    val errorName: String? = null
) : SetelStandardError()
