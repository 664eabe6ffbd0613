/*
 * Outcomes of switching a physical card: an initial state, success, and three failure kinds that
 * each carry an AppError.
 */
package com.dorvobex.lite.data.dataclass

sealed interface SwitchPhysicalCardState {
    data object Initial : SwitchPhysicalCardState
    data class FailLinkedOtherAccount(val error: AppError) : SwitchPhysicalCardState
    data class NonExistingCard(val error: AppError) : SwitchPhysicalCardState
    data class Failure(val error: AppError) : SwitchPhysicalCardState
    data object Success : SwitchPhysicalCardState
}
