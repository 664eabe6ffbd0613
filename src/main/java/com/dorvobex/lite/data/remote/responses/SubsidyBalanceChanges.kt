/*
 * Gson-mapped pair of BigDecimal amounts, remaining and total, either of which may be absent.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SubsidyBalanceChanges(
    @SerializedName("remaining") val remaining: BigDecimal?,
    @SerializedName("total") val total: BigDecimal?
)
