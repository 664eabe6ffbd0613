/*
 * Redemption destinations; Gson writes WALLET_BALANCE as the string walletBalance.
 */
package com.dorvobex.lite.data.remote.requests

import com.google.gson.annotations.SerializedName

enum class RedemptionDestinationEnum {
    @SerializedName("walletBalance")
    WALLET_BALANCE
}
