/*
 * A flow collector that passes each received event to a new BooleanStateEmitter for the
 * controller.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.EventTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class EventCollector(private val owner: BlurController): FlowCollector<EventTypes> {

	override suspend fun emit(value: EventTypes) {
		// The controller's reactions run on the main dispatcher.
		withContext(Dispatchers.Main) {
			BooleanStateEmitter(event = value,owner = owner).invoke()
		}
	}
}
