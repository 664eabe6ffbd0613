/*
 * Yields true only when first is true and second is false.
 */
package com.jallelor.sdk.blur

internal object CombineBooleansSuspend {
    suspend fun combineSuspend(first: Boolean, second: Boolean): Boolean =
        first && !second
}
