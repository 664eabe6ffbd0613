/*
 * Filters a stream of nullable orientations: it forwards each non-null, non-portrait value to the
 * wrapped collector and silently drops nulls and portrait values.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.Orientation
import kotlinx.coroutines.flow.FlowCollector

class OrientationFilterCollector(
    private val downstream: FlowCollector<Orientation>,
) : FlowCollector<Orientation?> {
    // Passes on only orientations that are not portrait.
    override suspend fun emit(value: Orientation?) {
        if (value != null && !value.isPortrait()) {
            downstream.emit(value)
        }
    }
}
