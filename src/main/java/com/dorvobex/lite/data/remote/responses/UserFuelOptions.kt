/*
 * Holds the user's fuel amount limits parsed by Gson, defaulting to 100 for a full tank, 3 minimum
 * and 200 maximum.
 */
package com.dorvobex.lite.data.remote.responses

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class UserFuelOptions(
    @SerializedName("fullTankAmount")
    val fullTankLimit: BigDecimal = BigDecimal(100),
    @SerializedName("minAmount")
    val minAmount: BigDecimal = BigDecimal(3),
    @SerializedName("maxAmount")
    val maxAmount: BigDecimal = CUSTOM_MAX_AMOUNT_DEFAULT
) {
    val customMaxAmount: BigDecimal
        get() {
            // Caps maxAmount at 200, using compareTo because BigDecimal equality also compares
            // scale: 150 gives 150, while 250 gives 200.
            return if (maxAmount.compareTo(CUSTOM_MAX_AMOUNT_DEFAULT) <= 0) maxAmount else CUSTOM_MAX_AMOUNT_DEFAULT
        }

    companion object {
        val MIN_AMOUNT_DEFAULT = BigDecimal(3)
        val CUSTOM_MAX_AMOUNT_DEFAULT = BigDecimal(200)
    }
}
