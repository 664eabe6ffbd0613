/*
 * Maps each MesraActivationState to its AppError, or null when none.
 */
@file:JvmName("MesraActivationStateKt")

package com.dorvobex.lite.data.dataclass

fun MesraActivationState.error(): AppError? {
    // The exhaustive when returns carried errors, builds a fixed mismatch error for
    // ExistingLoyaltyCardFound, and gives null otherwise.
    return when (this) {
        is MesraActivationState.MultipleLoyaltyCardsFound -> error
        is MesraActivationState.FailOthers -> error
        is MesraActivationState.ExistingLoyaltyCardFound -> AppError(
            errorMessage = "Mismatched idRef and/or idType between input and record"
        )

        is MesraActivationState.Success,
        is MesraActivationState.Initial -> null
    }
}
