/*
 * Acts on one event when invoked, choosing the action by the event's type.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.EventTypes

internal class BooleanStateEmitter(private val event: EventTypes,private val owner: BlurController) {

    suspend operator fun invoke() {
        // Failure emits true, NewEvent calls handleFailure, and any other type does nothing.
        when (event) {
            is EventTypes.Failure -> owner.stateFlow().emit(true)
            is EventTypes.NewEvent -> owner.handleFailure()
            else -> Unit
        }
    }
}
