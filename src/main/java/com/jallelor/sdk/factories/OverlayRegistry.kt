/*
 * Groups overlay state for OverlayControl: two separate ElapsedTimer instances, one for config and
 * one for style, plus a Processor for state, each created once.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.ElapsedTimer
import com.jallelor.sdk.state.Processor
import com.jallelor.sdk.contracts.OverlayControl

class OverlayRegistry internal constructor() : OverlayControl {
    private val overlayConfigTimer = ElapsedTimer()
    override fun getOverlayConfig(): ElapsedTimer {
        return overlayConfigTimer
    }

    private val overlayStyleTimer = ElapsedTimer()
    override fun getOverlayStyle(): ElapsedTimer {
        return overlayStyleTimer
    }

    /**
     * Same instance on every call, like both timers.
     */
    private val overlayStateProcessor = Processor()
    override fun getOverlayState(): Processor {
        return overlayStateProcessor
    }
}
