/*
 * Decides whether a tagged codec error is recoverable by comparing its label with two fixed
 * values.
 */
package com.jallelor.sdk.routing

import com.jallelor.sdk.double_values.Codec

object ErrorPolicy {
    /**
     * The labels must match exactly, case included, so any other label, even an empty one, gives
     * false.
     */
    private val hasExpectedLabel = { error: Codec.Tagged ->
        when (error.label) { "user_timeout", "not_supported" -> true
            else -> false
        }
    }

    // True only for the "user_timeout" and "not_supported" labels.
    @JvmStatic
    fun isRecoverable(error: Codec.Tagged) =
        if (hasExpectedLabel(error)) {
            true
        } else {
            false
        }
}
