/*
 * Holds one nullable flag for payment maintenance mode, which is null when the key is missing or
 * null.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName

data class GetPaymentDetailsResponse(
    @SerializedName("paymentMaintenanceModeEnable")
    val paymentMaintenanceModeEnable: Boolean?
)
