/*
 * Gson model where the JSON key "payment-outage-android" fills an optional maintenance message.
 */
package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

data class PaymentOutageVariation(
    @SerializedName("payment-outage-android")
    val paymentMaintenanceMessage: PaymentMaintenanceMessage? = null
)
