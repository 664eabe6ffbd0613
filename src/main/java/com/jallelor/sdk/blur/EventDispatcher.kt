/*
 * Maps each BreakDoEvent variant to one action on the BlurController: reset the frame renderer,
 * apply a mode, reset the blur, or set the window brightness.
 */
package com.jallelor.sdk.blur

import android.view.Window
import com.jallelor.sdk.model.BreakDoEvent
import com.jallelor.sdk.utils.WindowUtils

internal suspend fun dispatchEvent(host: BlurController, action: BreakDoEvent) {
    when (action) {
        is BreakDoEvent.Hide -> host.frameRenderer().reset()
        is BreakDoEvent.Show -> host.applyMode(BlurController.Mode.GPA_SUPPLEMENTARY_FRAME)
        is BreakDoEvent.Reset -> host.resetBlur()
        is BreakDoEvent.Brightness -> {
            // A null brightness ends handling early and leaves the window unchanged.
            val brightness = action.brightness() ?: return
            val window: Window = host.window
            WindowUtils.setBrightness(window, brightness.toDouble().toFloat())
        }
    }
}
