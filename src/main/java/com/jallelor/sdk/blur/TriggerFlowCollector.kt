/*
 * Each emission, whatever its value, even null, calls the owner's onTrigger.
 */
package com.jallelor.sdk.blur

import kotlinx.coroutines.flow.FlowCollector

class TriggerFlowCollector constructor(
    private val owner: BlurController
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        owner.onTrigger()
    }
}
