package com.jallelor.sdk.blur

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class TextFlowCollector(private val screen: BlurController) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Values emitted before the checkpoint is ready are dropped, not queued, so the view shows
        // only later text.
        if (screen.checkpoint.isReady) {
            // The text view is only touched on the main thread
            withContext(Dispatchers.Main) {
                SetTextJob(screen, value)(this)
            }
        }
    }
}
