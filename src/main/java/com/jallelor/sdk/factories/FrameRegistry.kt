/*
 * Owns one Feed of nullable FrameResult values, created with the registry, and returns that same
 * Feed on every getFrames call.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.boolean_state.FrameResult
import com.jallelor.sdk.contracts.Writer

class FrameRegistry internal constructor() : Writer {
    private val frameFeed = Feed<FrameResult?>()
    override fun getFrames(): Feed<FrameResult?> {
        return frameFeed
    }
}
