/*
 * Keeps the accountState value from a Gson-parsed response as plain text.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class SetPromoCodeResponse(
    @SerializedName("accountState")
    val accountStateString: String
)
