package com.jallelor.sdk.continuation

/**
 * Suspend step that takes a [Unit] and a second value and ignores both.
 */
internal object BreakUnitSuspendFunction {
    /**
     * The Unit and second argument only fit the expected call shape; nothing is read.
     */
    suspend fun runSuspendUnit(unit: Unit, second: Any?) {
        // Nothing to do; completes immediately.
    }
}
