/*
 * Pushes event markers into a shared event flow from coroutines launched on this scope, one method
 * per event type.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.EventTypes
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.launch

class FlowScope : BaseCoroutineScope(), AbortListener {

    private fun emitNewEvents() {
        // Launching lets the caller return at once, without waiting for emit to suspend or finish.
        launch { floatConfig.eventFlow().emit(EventTypes.NewEvent) }
    }

    private fun emitIntEvents() {
        launch { floatConfig.eventFlow().emit(EventTypes.Failure) }
    }

}
