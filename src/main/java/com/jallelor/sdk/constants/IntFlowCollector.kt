/*
 * Forwards each non-null integer emitted into the flow to the value sink of the given
 * ActionStreamer, and updates two companion counters that all instances share on every call.
 */
package com.jallelor.sdk.constants

import coroutines.CoroutineIntrinsicsKt
import kotlinx.coroutines.flow.FlowCollector

internal class IntFlowCollector(private val actionStreamer: ActionStreamer) : FlowCollector<Int?> {
    companion object {
        // Rolling counters advanced on every emission; they hold no other state.
        private var scratchValue: Int = 0
        private var scratchResult: Int = 1
    }

    override suspend fun emit(value: Int?) {
            // Because (a and b) + (a or b) equals a + b, i is (scratchValue + 101) mod 128;
            // starting from 0, it gives 101.
            val i = ((scratchValue and 101) + (scratchValue or 101)) % 128
            scratchResult = i
            // Null values reach no sink and only advance the counter.
            val unit = if (value != null) {
                actionStreamer.valueSink().onValue(value.toInt())
                scratchValue = ((scratchResult and 29) + (scratchResult or 29)) % 128
                Unit
            } else {
                scratchValue = ((i and 55) + (i or 55)) % 128
                scratchValue = (i + 41) % 128
                null
            }
            if (unit === CoroutineIntrinsicsKt.suspendedMarker()) {
                val check = (scratchResult and 19) + (scratchResult or 19)
                scratchValue = check % 128
                // With scratchResult 101, check is 120, which is even, so the method returns
                // without throwing.
                if (check % 2 != 0) {
                    throw NullPointerException()
                }
                return
            }
            scratchValue = ((scratchResult and 13) + (scratchResult or 13)) % 128
    }
}
