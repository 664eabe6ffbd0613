/*
 * Writes a fixed string into the controller's text view when the job is invoked.
 */
package com.jallelor.sdk.blur

import kotlinx.coroutines.CoroutineScope

internal class SetTextJob internal constructor(private val screen: BlurController, private val text: String) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        // TextFlowCollector calls this inside Dispatchers.Main, so the view is written on the main
        // thread.
        screen.textViewOf().text = text
    }
}
