/*
 * Applies a BreakIntEvent's step to the host's frame renderer, then starts the host animator with
 * the event's delay and target.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.BreakIntEvent

internal suspend fun stepContinuation(host: BlurController, event: BreakIntEvent) {
    val frameRenderer = host.frameRenderer()
    val step = event.step()
    event.delayMs()
    event.target()
    frameRenderer.setFrame(step)
    host.animator().start(event.delayMs(), event.target())
}
