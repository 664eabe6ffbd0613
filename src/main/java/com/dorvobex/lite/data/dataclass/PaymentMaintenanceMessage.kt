package com.dorvobex.lite.data.dataclass

import com.google.gson.annotations.SerializedName

/**
 * The notice shown at a station while payment is down, keyed in JSON by payment status value.
 * The text is a format string that takes the station name.
 */
data class PaymentMaintenanceMessage(
    @SerializedName("maintenance")
    val maintenance: MultilingualText? = null
) {

    /**
     * The text for [paymentStatus] in [language]; null for an active payment or when that
     * language has no text.
     */
    fun getMessage(paymentStatus: PaymentStatus, language: Language): String? {
        // There is no else, so a new PaymentStatus value must be mapped here before this compiles.
        return when (paymentStatus) {
            PaymentStatus.MAINTENANCE -> maintenance?.getText(language)
            // An active payment has no notice to show.
            PaymentStatus.ACTIVE -> null
        }
    }
}
