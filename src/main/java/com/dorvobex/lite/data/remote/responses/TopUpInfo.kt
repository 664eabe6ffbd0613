/*
 * Gson model of one top-up record, its id and nested amount.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class TopUpInfo(@SerializedName("id") val id: String, @SerializedName("amount") val amount: TopUpAmount)
