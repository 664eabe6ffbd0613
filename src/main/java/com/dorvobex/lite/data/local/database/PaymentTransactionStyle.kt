@file:JvmName("PaymentTransactionKt")

package com.dorvobex.lite.data.local.database

import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.CANCELLED
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.ERROR
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.EXPIRED
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.FAILED
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.INCOMING
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.PENDING
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.REFUNDED
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.REFUNDING
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.REVERSED
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.SERVED_PENDING
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.SUCCESS
import com.dorvobex.lite.data.local.database.PaymentTransaction.Status.VOIDED
import com.dorvobex.lite.utils.views.BadgeView

/**
 * Maps each transaction status to a badge colour. A null result means this mapping gives the
 * status no badge style.
 */
fun PaymentTransaction.Status.getStyle(): BadgeView.BadgeType? {
    // The when is used as an expression and has no else branch, so it must cover every status, and
    // a status added later must be placed in a group before this compiles.
    return when (this) {
        // Both pending states share yellow.
        PENDING,
        SERVED_PENDING -> BadgeView.BadgeType.YELLOW

        FAILED -> BadgeView.BadgeType.RED

        VOIDED -> BadgeView.BadgeType.GREY

        // Completed, incoming and refund statuses get null, and so do cancellation, expiry,
        // reversal and error.
        SUCCESS,
        INCOMING,
        REFUNDING,
        REFUNDED,
        CANCELLED,
        EXPIRED,
        REVERSED,
        ERROR -> null
    }
}
