/*
 * Carries optional card brand, card last four digits, circle owner id and circle id; Parcelize
 * generates the Parcelable code so it can pass between Android components.
 */
package com.dorvobex.lite.data.remote.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMetaData(
    @SerializedName("cardBrand") val cardBrand: String? = null,
    @SerializedName("cardLastFourDigits") val cardLastFourDigits: String? = null,
    @SerializedName("circleOwnerId") val circleOwnerId: String? = null,
    @SerializedName("circleId") val circleId: String? = null
) : Parcelable
