/*
 * Holds point history parsed by Gson, with the entries under "data" and a "nextToken" string.
 */
package com.dorvobex.lite.data.local.database

import com.google.gson.annotations.SerializedName

class PointHistoryResponse {
    @SerializedName("data")
    val data: MutableList<PointHistory> = mutableListOf()

    @SerializedName("nextToken")
    var nextToken: String? = null
        /**
         * Only Gson reflection assigns it; Kotlin callers can read it but not set it.
         */
        private set
}
