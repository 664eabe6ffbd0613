/*
 * Gson model holding a pending top-up count and list; all parameters have defaults, so missing
 * keys leave 0 and an empty list.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.local.database.PaymentTransaction
import java.util.ArrayList

data class PendingTopupResponse(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("list")
    val list: ArrayList<PaymentTransaction> = arrayListOf()
)
