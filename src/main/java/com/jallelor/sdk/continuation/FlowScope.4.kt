/*
 * Turns each encoded frame into a video packet: it optionally signs the frame bytes, fetches the
 * sensor samples for the frame's timestamp, and emits a Packet.VideoFrame on the session's result
 * flow. The lateinit collaborators must be assigned before onFrameEncoded or cleanUp runs, or
 * Kotlin throws on first access. A JalleLorException raised while fetching samples or emitting
 * becomes a Failure event on the state machine. cleanUp stops the encoder and then the clock.
 */
package com.jallelor.sdk.continuation

import com.jallelor.sdk.core.CaptureMode
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.crypto.CryptoException
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.input.FrameInput
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.model.AbortListener
import com.jallelor.sdk.stream.Clock
import com.jallelor.sdk.stream.Command
import com.jallelor.sdk.model.EncodedFrame
import com.jallelor.sdk.model.Packet
import com.jallelor.sdk.model.SampleSource
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.model.Signer
import com.jallelor.sdk.model.VideoData
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.logState
import com.tinder.StateMachine

internal class FlowScope :
    BaseCoroutineScope(),
    AbortListener {

    private lateinit var resourceProvider: Signer
    private lateinit var floatConfig: SessionStreams

    private lateinit var frameSender: SampleSource
    private lateinit var cipher: KeyType

    /**
     * Receives Event.Failure when sampling or emitting a frame throws a JalleLorException.
     */
    internal lateinit var stateMachine: StateMachine<State, Event, Outcome>
    private lateinit var encoder: Command
    private lateinit var clock: Clock
    private var frameInput: FrameInput? = null


    private var pendingValue: Any? = null
    private var pendingResult: Any? = null

    private suspend fun onFrameEncoded(encodedFrame: EncodedFrame) {
        logState()
        "onFrameEncoded -> streamer 🛒 frame size=${encodedFrame.data.size}"

        // optional signing of frame data
        var signature: ByteArray? = null
        // Signing is skipped when the key type is UNSUPPORTED. If signing throws a
        // CryptoException, it is only logged, and the frame is still emitted with a null
        // signature.
        if (cipher != KeyType.UNSUPPORTED) {
            try {
                signature = resourceProvider.sign(encodedFrame.data)
            } catch (ex: CryptoException) {
                ex.printStackTrace()
                IPLog.e(logState(), ex.localizedMessage)
            }
        }

        // If the observed value, its codecConfig or its codecRequest is null, the frame is dropped
        // without emitting anything and without a state transition.
        val cameraSession = floatConfig.observeFaces().value ?: return
        val callIds = cameraSession.codecConfig ?: return
        val codecRequest = callIds.codecRequest ?: return

        try {
            val sensorSamples = frameSender.fetchSamples(encodedFrame.timestamp)
            // Joins the sample summaries with commas, adding a separator only once the buffer is
            // non-empty, so summaries a, b and c give "a,b,c".
            val sensorSampleLog = StringBuffer().apply {
                for (sample in sensorSamples) {
                    if (this.isNotEmpty()) {
                        append(",")
                    }
                    append(sample.summary())
                }
            }

            logState()
            encodedFrame.timestamp
            sensorSamples.firstOrNull()?.timestamp
            sensorSamples.lastOrNull()?.timestamp

            // pass to flow collector for processing
            floatConfig.observeResults().emit(
                Packet.VideoFrame(
                    VideoData(
                        data = encodedFrame.data,
                        timestamp = encodedFrame.timestamp,
                        sensorSamples = sensorSamples,
                        face = floatConfig.observeFeatures().value?.faceBounds,
                        sign = signature,
                        codecRequest,
                        captureMode = if (encodedFrame.isSupplementary) CaptureMode.SUPPLEMENTARY else CaptureMode.AUTHENTICATION,
                        endOfData = encodedFrame.endOfData
                    )
                )
            )
        } catch (ex: JalleLorException) {
            // An JalleLorException while fetching samples or emitting moves the state machine to
            // failure instead of propagating out of the coroutine.
            stateMachine.transition(Event.Failure(ex))
        }
    }

    /**
     * Both stop calls read lateinit fields, so this throws if called before encoder and clock are
     * assigned.
     */
    private fun cleanUp() {
        encoder.stop()
        clock.stop()
    }
}
