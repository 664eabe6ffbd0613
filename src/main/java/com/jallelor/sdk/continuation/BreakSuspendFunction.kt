package com.jallelor.sdk.continuation

/**
 * Suspend step that takes two values and ignores both.
 */
internal object BreakSuspendFunction {
    /**
     * Both arguments are accepted only to fit a two-value step shape; neither is read.
     */
    suspend fun run(first: Any?, second: Any?) {
        // Nothing to do; completes immediately.
    }
}
