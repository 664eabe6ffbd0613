package com.dorvobex.lite.data.dataclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why activating or linking a Mesra card failed; the failure screen picks its texts and the
 * analytics event from it. The linking reasons carry the card number the user typed.
 */
sealed class ActivateMesraCardFailureReason : Parcelable {

    /**
     * Activation failed for any other reason.
     */
    @Parcelize
    data object Activation : ActivateMesraCardFailureReason()

    /**
     * The user chose a virtual card over the physical card found for them.
     */
    @Parcelize
    data object ProceedVirtualCard : ActivateMesraCardFailureReason()

    /**
     * More than one card is registered to the user's identity of [idType].
     */
    @Parcelize
    data class MultipleExistingCard(val idType: String) : ActivateMesraCardFailureReason()

    /**
     * The card [mesraCardNumber] is already linked to another Mesra account.
     */
    @Parcelize
    data class MultipleMesraAccount(
        val idType: String,
        val mesraCardNumber: String
    ) : ActivateMesraCardFailureReason()

    /**
     * No card exists with the number [mesraCardNumber].
     */
    @Parcelize
    data class NonExistingCard(val mesraCardNumber: String) : ActivateMesraCardFailureReason()

    /**
     * Linking the card [mesraCardNumber] failed for any other reason.
     */
    @Parcelize
    data class LinkPhysicalCard(val mesraCardNumber: String) : ActivateMesraCardFailureReason()
}
