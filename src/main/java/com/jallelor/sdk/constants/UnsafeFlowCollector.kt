package com.jallelor.sdk.constants

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [collector] only while the owner's settings are enabled.
 */
class UnsafeFlowCollector(
    private val collector: FlowCollector<String>,
    private val owner: Processor
) : FlowCollector<String> {

    /**
     * The flag is read again for every value, so toggling it mid-collection takes effect on the
     * next emission; values arriving while disabled are dropped, not buffered.
     */
    override suspend fun emit(value: String) {
        if (owner.settings.isEnabled) {
            collector.emit(value)
        }
    }
}
