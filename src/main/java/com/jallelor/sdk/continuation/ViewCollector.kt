package com.jallelor.sdk.continuation

import com.jallelor.sdk.Canceler
import com.jallelor.sdk.continuation.FlowScope.Event.Canceled
import com.jallelor.sdk.continuation.FlowScope.Event.Failure
import com.jallelor.sdk.continuation.FlowScope.Event.Pending
import com.jallelor.sdk.model.Result2
import com.jallelor.sdk.model.Result2.CancelRequested
import com.jallelor.sdk.model.Result2.Error
import com.jallelor.sdk.model.Result2.Idle
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.m0_2

/**
 * Collects Result2 from SDK view and forwards results to the FlowScope.
 */
internal class ViewCollector(
    private val scope: m0_2,
    private val controller: FlowScope
) : FlowCollector<Result2> {
    /**
     * Forwards view results to the controller.
     * Idle moves to pending, a cancel request cancels on behalf of the user and an error fails;
     * other results are ignored.
     */
    override suspend fun emit(value: Result2) {
        // Logs the collecting scope's state before the value is handled, so each view result is
        // recorded even when it causes no transition.
        CoroutineUtils.logState(scope)
        "Received: view " + value

        // Only Idle, CancelRequested and Error change the flow state; any other Result2 falls
        // through to Unit without a transition.
        when (value) {
            is Idle -> controller.controller.transition(Pending)
            is CancelRequested -> controller.controller.transition(Canceled(Canceler.USER))
            is Error -> controller.controller.transition(Failure(value.exception))
            else -> Unit
        }
    }
}
