/*
 * Owns a single detection Feed, wrapping its own AtomicCounter, and serves it through
 * DetectorSource.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.AtomicCounter
import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.contracts.DetectorSource

class DetectorRegistry internal constructor() : DetectorSource {
    private val detectionFeed = Feed(AtomicCounter())
    /**
     * Every call returns that one instance.
     */
    override fun getDetections(): Feed<AtomicCounter> {
        return detectionFeed
    }
}
