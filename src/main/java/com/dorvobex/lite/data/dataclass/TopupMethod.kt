/*
 * Lists the ways a top-up can be paid, pairing each with a display-name string resource and a
 * receipt-icon drawable. Wallets, banking, others and unknown are singletons; vouchers and cards
 * are classes carrying per-payment data. Being sealed, the hierarchy lets a when cover every case
 * without an else.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.R
import java.util.Date

sealed class TopupMethod(
    val displayNameRes: Int,
    val receiptIcon: Int
) {
    data object TNG :
        TopupMethod(
            displayNameRes = R.string.tng_ewallet,
            receiptIcon = R.drawable.ic_tng
        )

    data object BOOST :
        TopupMethod(
            displayNameRes = R.string.boost_ewallet,
            receiptIcon = R.drawable.ic_boost
        )

    data object SHOPEE_PAY :
        TopupMethod(
            displayNameRes = R.string.shopee_pay,
            receiptIcon = R.drawable.ic_shopeepay
        )

    data object GRAB_PAY :
        TopupMethod(
            displayNameRes = R.string.grab_pay,
            receiptIcon = R.drawable.ic_grabpay
        )

    data object SMARTPAY :
        TopupMethod(
            displayNameRes = R.string.smartpay,
            receiptIcon = R.drawable.ic_smartpay
        )

    /**
     * A plain class, so two vouchers with the same expiry are unequal; the date defaults to null.
     */
    class VOUCHER(
        val expiryDate: Date? = null
    ) : TopupMethod(
        displayNameRes = R.string.voucher,
        receiptIcon = R.drawable.ic_voucher
    )

    /**
     * The last four digits are kept as a String, so a leading zero as in 0042 survives.
     */
    class VISA_CARD(
        val cardLastFourDigit: String
    ) : TopupMethod(
        displayNameRes = R.string.visa,
        receiptIcon = R.drawable.ic_visa
    )

    class AMEX(
        val cardLastFourDigit: String
    ) : TopupMethod(
        displayNameRes = R.string.amex,
        receiptIcon = R.drawable.ic_amex
    )

    class MASTER_CARD(
        val cardLastFourDigit: String
    ) : TopupMethod(
        displayNameRes = R.string.mastercard,
        receiptIcon = R.drawable.ic_mastercard
    )

    data object ONLINE_BANKING : TopupMethod(
        displayNameRes = R.string.online_banking,
        receiptIcon = R.drawable.ic_bank
    )

    data object OTHERS : TopupMethod(
        displayNameRes = R.string.others,
        receiptIcon = R.drawable.ic_receipt_other
    )
    /**
     * 0 is not a valid Android resource ID, so this case has no name or icon to load.
     */
    data object UNKNOWN : TopupMethod(
        displayNameRes = 0,
        receiptIcon = 0
    )
}
