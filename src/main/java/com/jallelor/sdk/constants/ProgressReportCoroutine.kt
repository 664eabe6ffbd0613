/*
 * Turns one flash step into a progress event by resolving the glyph's color, computing the
 * completed fraction, refreshing frame-rate bounds and passing all of it to the state machine.
 */
package com.jallelor.sdk.constants

import androidx.core.content.ContextCompat
import com.jallelor.sdk.flash.Glyph

internal suspend fun SessionController.progressReport(
    request: Glyph?,
    index: Int,
    durationMillis: Int,
): Unit {
    val color = ContextCompat.getColor(context, request!!.value)
    val count = (index + 1).toFloat()
    // The index is zero-based, so index 3 of 10 flashes gives 0.4.
    val portion = count / flashController.flashCount
    flashController.setFrameRate(
        minFrameRate.value(),
        maxFrameRate.value()
    )
    // Complete once the index reaches 80% of the flash count
    val complete = index.toDouble() >= flashController.flashCount * 0.8
    stateMachine.transition(SessionController.Event.Progress(color, portion, durationMillis.toLong(), complete))
}
