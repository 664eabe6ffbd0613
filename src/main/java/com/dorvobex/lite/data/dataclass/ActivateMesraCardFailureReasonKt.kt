@file:JvmName("ActivateMesraCardFailureReasonKt")

package com.dorvobex.lite.data.dataclass

/**
 * The card number the user typed, for the linking failures; null for the activation failures,
 * which carry none.
 */
fun ActivateMesraCardFailureReason.mesraCardNumberInput(): String? {
    // Every subclass is listed and there is no else. A new failure reason won't compile until it
    // is placed in one of the two groups.
    return when (this) {
        is ActivateMesraCardFailureReason.MultipleMesraAccount -> mesraCardNumber
        is ActivateMesraCardFailureReason.NonExistingCard -> mesraCardNumber
        is ActivateMesraCardFailureReason.LinkPhysicalCard -> mesraCardNumber

        is ActivateMesraCardFailureReason.Activation,
        is ActivateMesraCardFailureReason.ProceedVirtualCard,
        is ActivateMesraCardFailureReason.MultipleExistingCard -> null
    }
}
