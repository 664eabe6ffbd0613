/*
 * Turns a CallbackRegistry release into a released signal on the owner's stage control events.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.preview.CallbackRegistry

internal class ControlStopper(private val owner: StatsEventCollector) : CallbackRegistry {

    override fun release() {
        this.owner.stage.controlEvents().released().signal()
    }
}
