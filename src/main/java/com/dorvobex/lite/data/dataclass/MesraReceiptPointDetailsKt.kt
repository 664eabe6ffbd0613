/*
 * Turns a stored PointHistory row into receipt display data, choosing string resources and a card
 * number from its type, status and issuer.
 */
@file:JvmName("MesraReceiptPointDetailsKt")

package com.dorvobex.lite.data.dataclass

import com.dorvobex.lite.R
import com.dorvobex.lite.data.local.database.PointHistory

fun PointHistory.toMesraReceiptPointDetails(): MesraReceiptPointDetails {
  // Earn types get payment details and redeem types get redemption details; voids, reversals,
  // adjustments and expiry fall to adjustment details.
  val pointDetailsLabel: Int = when (type) {
    PointHistory.Type.EARN,
    PointHistory.Type.EXTERNAL_EARN -> R.string.payment_details
    PointHistory.Type.REDEEM,
    PointHistory.Type.EXTERNAL_REDEEM,
    PointHistory.Type.REDEEM_CAPTURE -> R.string.redemption_details
    else -> R.string.adjustment_details
  }

  // Only earn and redeem types show the card, yet the other types still resolve a card number
  // below.
  val showCard = when (type) {
    PointHistory.Type.EARN,
    PointHistory.Type.EXTERNAL_EARN,
    PointHistory.Type.REDEEM,
    PointHistory.Type.EXTERNAL_REDEEM,
    PointHistory.Type.REDEEM_CAPTURE -> true
    else -> false
  }

  // There is no else branch, so every Type must be listed for this to compile; eight types take
  // the receiver's card number and three take the sender's.
  val cardNumber: String? = when (type) {
    PointHistory.Type.EARN,
    PointHistory.Type.EXTERNAL_EARN,
    PointHistory.Type.REDEEM_CAPTURE,
    PointHistory.Type.EARN_VOID,
    PointHistory.Type.REDEEM_VOID,
    PointHistory.Type.REDEEM_REVERSAL,
    PointHistory.Type.ADJUSTMENT,
    PointHistory.Type.POINTS_EXPIRED -> receiverCardNumber
    PointHistory.Type.REDEEM,
    PointHistory.Type.EXTERNAL_REDEEM,
    PointHistory.Type.EARN_REVERSAL -> senderCardNumber
  }

  val status = when (this.status) {
    PointHistory.Status.PENDING -> R.string.processing
    PointHistory.Status.SUCCESSFUL -> R.string.successful
    PointHistory.Status.FAILED -> R.string.failed
    PointHistory.Status.VOIDED -> R.string.voided
    PointHistory.Status.DECLINED -> R.string.declined
    PointHistory.Status.REJECTED -> R.string.rejected
    PointHistory.Status.UNKNOWN -> R.string.unknown
  }

  val issuedBy = when (this.issuedBy) {
    PointHistory.IssuedBy.SETEL -> R.string.label_issued_by_setel
    PointHistory.IssuedBy.PETRONAS -> R.string.label_issued_by_petronas
  }

  // A null merchant is replaced here because passing null explicitly would bypass the
  // constructor's "Setel" default.
  return MesraReceiptPointDetails(
    pointDetailsLabel,
    showCard,
    cardNumber,
    status,
    issuedBy,
    merchantName ?: "Setel",
    createdAt,
    updatedAt
  )
}
