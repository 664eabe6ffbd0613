/*
 * Maps a point-history entry onto one receipt transaction-details row. The entry's type picks the
 * label string resource, the amount format and whether the sender or receiver balance is shown.
 * Every branch copies the title and derives the failed and pending flags from status in the same
 * way. Earns, redeem voids and reversals, and adjustments use the signed format, and all other
 * types use plain points.
 */
package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PointHistory
import app.util.MoneyFormatter

/**
 * A null balance and a zero balance both render as a dash, so an actual balance of 0 looks the
 * same as a missing one.
 */
fun setPointsBalance(balance: Int?) = if (balance != null && balance != 0) {
    MoneyFormatter.formatBalance(balance)
} else "-"

/**
 * The when is the expression body, so it must cover every Type value, and a new type won't compile
 * until it has a branch.
 */
fun PointHistory.toMesraReceiptTransactionDetails() = when (type) {
    PointHistory.Type.EARN, PointHistory.Type.EXTERNAL_EARN -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_earned,
        ptsEarned = MoneyFormatter.formatSigned(amount, true),
        ptsBalance = setPointsBalance(receiverBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    // An earn reversal reads senderBalance, while an earn void below reads receiverBalance under
    // the same reversed label.
    PointHistory.Type.EARN_REVERSAL -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_reversed,
        ptsEarned = MoneyFormatter.formatPoints(amount),
        ptsBalance = setPointsBalance(senderBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    PointHistory.Type.EARN_VOID -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_reversed,
        ptsEarned = MoneyFormatter.formatPoints(amount),
        ptsBalance = setPointsBalance(receiverBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    // Normal and external redemptions show the sender balance with an unsigned amount.
    PointHistory.Type.REDEEM, PointHistory.Type.EXTERNAL_REDEEM -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_redeemed,
        ptsEarned = MoneyFormatter.formatPoints(amount),
        ptsBalance = setPointsBalance(senderBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    // A capture keeps the redeemed label but reads receiverBalance instead of senderBalance.
    PointHistory.Type.REDEEM_CAPTURE -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_redeemed,
        ptsEarned = MoneyFormatter.formatPoints(amount),
        ptsBalance = setPointsBalance(receiverBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    // Redeem voids and reversals use the signed format, the same as earns.
    PointHistory.Type.REDEEM_VOID, PointHistory.Type.REDEEM_REVERSAL -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_reversed,
        ptsEarned = MoneyFormatter.formatSigned(amount, true),
        ptsBalance = setPointsBalance(receiverBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    // Adjustments reuse the earned label and signed format, whatever the amount's direction.
    PointHistory.Type.ADJUSTMENT -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts_earned,
        ptsEarned = MoneyFormatter.formatSigned(amount, true),
        ptsBalance = setPointsBalance(receiverBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
    // Expiry is the only type that uses the generic points label.
    PointHistory.Type.POINTS_EXPIRED -> MesraReceiptTransactionDetails(
        ptsLabel = R.string.mesra_pts,
        ptsEarned = MoneyFormatter.formatPoints(amount),
        ptsBalance = setPointsBalance(receiverBalance),
        transaction = title,
        isFailed = status == PointHistory.Status.FAILED,
        isPending = status == PointHistory.Status.PENDING,
    )
}
