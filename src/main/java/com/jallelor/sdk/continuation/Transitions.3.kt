/*
 * Turns a measurement outcome into a processing session state by building a progress message from
 * the current face data, when there is any, and emitting it with the progress on the session state
 * stream.
 */
package com.jallelor.sdk.continuation

import android.content.Context
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.capture.CharCodec
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.utils.BaseCoroutineScope

internal class Transitions(
    private val context: Context,
    private val floatConfig: SessionStreams
) : BaseCoroutineScope(), AbortListener {


    // Emits the processing state; the message stays empty when no face data or no message is available.
    private suspend fun emitProcessing(m: Outcome.Measure) {
        val measurement =
            (floatConfig.observeFaces().value?.let {
                // The text combines this outcome's progress with the face data's message source
                // and options.
                CharCodec.processingMessage(
                    context,
                    it.messageSource,
                    m.progress,
                    it.messageOptions
                )
            } ?: "")

        // The same progress value goes into both the state and its message, so the two stay in
        // step.
        floatConfig.observeSessionStates().emit(
            JalleLorState.Processing(
                m.progress,
                measurement
            )
        )
    }
}
