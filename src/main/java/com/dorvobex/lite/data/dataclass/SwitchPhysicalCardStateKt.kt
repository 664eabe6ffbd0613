/*
 * Adds a helper that returns the AppError held by any failure state of a card switch, or null for
 * the other states.
 */
@file:JvmName("SwitchPhysicalCardStateKt")

package com.dorvobex.lite.data.dataclass

fun SwitchPhysicalCardState.error(): AppError? {
    return when (this) {
        is SwitchPhysicalCardState.FailLinkedOtherAccount -> error
        is SwitchPhysicalCardState.NonExistingCard -> error
        is SwitchPhysicalCardState.Failure -> error
        else -> null
    }
}
