/*
 * Models the outcome states of a Mesra activation, two of them carrying an AppError.
 */
package com.dorvobex.lite.data.dataclass

sealed interface MesraActivationState {
    /**
     * initial state
     */
    data object Initial : MesraActivationState

    data object ExistingLoyaltyCardFound : MesraActivationState

    /**
     * Unlike ExistingLoyaltyCardFound, this case keeps its own AppError.
     */
    data class MultipleLoyaltyCardsFound(val error: AppError) : MesraActivationState

    /**
     * catch all error
     */
    data class FailOthers(val error: AppError) : MesraActivationState

    /**
     * success
     */
    data object Success : MesraActivationState
}
