/*
 * Describes one payment method from the server and derives the id the app uses and whether its
 * type is supported; a non-circle wallet with no balance falls back to serverId.
 */
package com.dorvobex.lite.data.remote.responses

import com.google.gson.annotations.SerializedName
import com.dorvobex.lite.data.dataclass.PaymentMethodType

data class PaymentMethodResponse(
    @SerializedName("id") val serverId: String,
    @SerializedName("isLastUsed") val isLastUsed: Boolean,
    @SerializedName("balance") val balanceInfo: PaymentMethodBalanceInfo?,
    @SerializedName("isBlocked") val isBlocked: Boolean,
    @SerializedName("isCirclesMethod") val isCirclesMethod: Boolean,
    @SerializedName("circleId") val circleId: String,
    @SerializedName("circleOwnerId") val circleOwnerId: String,
    @SerializedName("type") val type: String
) {
    // A personal wallet is identified by its balance id when one is present.
    val id: String
        get() = if (!isCirclesMethod && type == PaymentMethodType.SETEL_WALLET.serverName) balanceInfo?.id
            ?: serverId
        else serverId

    /**
     * Circles methods pass whatever their type; others pass only when type equals some
     * PaymentMethodType serverName.
     */
    fun isSupportedLitePaymentMethod(): Boolean =
        PaymentMethodType.values().any { it.serverName == type || isCirclesMethod }
}
