/*
 * Holds the monthly charge limit as a BigDecimal to avoid floating-point rounding.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CirclesChargeLimitResponse(

    @SerializedName("monthly")
    val monthly: BigDecimal

)
