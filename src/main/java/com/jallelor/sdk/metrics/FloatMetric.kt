/*
 * Writes a RatioCalculator's ratio under its key, and receives every EventType value by default.
 */
package com.jallelor.sdk.metrics

import com.jallelor.sdk.boolean_state.RatioCalculator
import com.jallelor.sdk.factories.EventType
import org.json.JSONObject

internal class FloatMetric(
    name: String,
    private val valueSource: RatioCalculator,
    types: Set<EventType> = EventType.values().toSet()
) : MessageBase(name, types) {
    override fun writeTo(o: Any) {
        o as JSONObject
        // Until a denominator is set, nothing is written and the key stays absent.
        if (valueSource.isDenominatorSet()) o.put(key, valueSource.ratio)
    }
}
