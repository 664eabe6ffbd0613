/*
 * Gson model holding a top-up's total, read from the "total" key.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class TopUpAmount(@SerializedName("total") val total: Float)
