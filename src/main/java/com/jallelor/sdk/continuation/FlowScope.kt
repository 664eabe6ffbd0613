/*
 * Publishes the end of a session on the streams it is given: a pending outcome becomes a success
 * or failure state carrying the current frame, and a cancellation sends a Canceled status event
 * and then a canceled state.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.Canceler
import com.jallelor.sdk.FailureReason
import com.jallelor.sdk.FailureResult
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.SuccessResult
import com.jallelor.sdk.factories.EventType
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.utils.BaseCoroutineScope

internal class FlowScope(
    internal val floatConfig: SessionStreams,
) : BaseCoroutineScope(), AbortListener {

    // Publishes the final success or failure state together with the last captured frame.
    private suspend fun emitResult(p0: Outcome.Pending) {
        val owner = p0.owner
        // The owner's pass check picks the branch, and its failure code is read only when it did
        // not pass.
        if (owner.isPassed()) {
            floatConfig.observeSessionStates().emit(
                JalleLorState.Success(SuccessResult(floatConfig.observeFrames().value))
            )
        } else {
            val detailedType = FailureReason.fromCode(owner.getFailureCode())
            floatConfig.observeSessionStates().emit(
                JalleLorState.Failure(
                    FailureResult(
                        detailedType,
                        floatConfig.observeFrames().value
                    )
                )
            )
        }
    }

    private suspend fun emitCancellation(p0: Canceler) {
        // The status event is sent before the canceled state, in that order.
        emitStatus(EventType.Canceled)
        floatConfig.observeSessionStates().emit(JalleLorState.Canceled(p0))
    }
}
