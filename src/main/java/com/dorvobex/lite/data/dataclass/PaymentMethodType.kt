/*
 * Lists the payment method types, each with its server name, optional provider and analytics
 * names, display resources and a priority running 0 to 2 in declaration order.
 */
package com.dorvobex.lite.data.dataclass

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvobex.lite.R

enum class PaymentMethodType(
    val serverName: String,
    val paymentProviderName: String?,
    val analyticEventName: String?,
    @StringRes val displayNameRes: Int,
    @DrawableRes val iconRes: Int,
    val priority: Int
) {
    SETEL_WALLET("wallet_setel", "wallet", "wallet", R.string.setel_wallet, R.drawable.ic_setel_wallet, 0),
    /**
     * SETEL_SHARE has no provider name but still reports an analytics name.
     */
    SETEL_SHARE("setel_share", null, "setel_share", R.string.family_wallet, R.drawable.ic_setel_share, 1),
    OTHERS("others", null, null, R.string.others, 0, 2);
}
