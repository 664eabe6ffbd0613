package com.jallelor.sdk.continuation

import kotlinx.coroutines.flow.g_2

internal class MergedFlowCollector(
    private val owner: FlowScope,
    private val eventSource: FlowScope.Event
) {
    // Combines the three config flows and hands every combined value to the event collector.
    suspend fun collectEvents() {
        // The tertiary flow is combined with the pair, so each collected Triple pairs the first
        // two values with the third in the same order.
        g_2.B(
            g_2.B(
                g_2.w(owner.floatConfig.primaryFlow()),
                g_2.w(owner.floatConfig.secondaryFlow())
            ) { first, second -> first to second },
            g_2.w(owner.floatConfig.tertiaryFlow())
        ) { pair, third -> Triple(pair.first, pair.second, third) }
            .collect(MergedEventCollector(owner, eventSource))
    }
}
