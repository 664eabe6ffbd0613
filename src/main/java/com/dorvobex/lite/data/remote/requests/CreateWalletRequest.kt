/*
 * Gson request body carrying the wallet PIN as one string.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

data class CreateWalletRequest(
    @SerializedName("pin")
    val pin: String
)
