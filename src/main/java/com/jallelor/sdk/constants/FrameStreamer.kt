/*
 * Sits between camera frames and a video encoder: it watches the camera session, codec and preview
 * size, rebuilds the encoder when they change, feeds incoming frames to it and re-emits each
 * encoded output with timing statistics. Each frame handed to the encoder is recorded in a FIFO
 * queue. Encoder output arrives through listener callbacks and is paired with the oldest queued
 * entry, so the queue must stay in step with what the encoder produces. Three coroutines started
 * at construction share the encoder reference and counters, and lifecycle status goes out on
 * frameFlow as Started, Idle or Error.
 */
package com.jallelor.sdk.constants

import android.content.Context
import android.util.Size
import com.jallelor.sdk.attempt.CodecSelector
import com.jallelor.sdk.attempt.EncodingException
import com.jallelor.sdk.attempt.ResultHolder
import com.jallelor.sdk.attempt.StatusEvent
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.model.EncodedFrame
import com.jallelor.sdk.model.FrameEncoded
import com.jallelor.sdk.model.FrameEvent
import com.jallelor.sdk.model.Result3
import com.jallelor.sdk.model.Streamer
import com.jallelor.sdk.preview.Disposable
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CameraValue
import com.jallelor.sdk.utils.CoroutineUtils
import com.jallelor.sdk.utils.RateStats
import java.io.ByteArrayOutputStream
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.g_2
import kotlinx.coroutines.launch

class FrameStreamer(
    private val appContext: Context,
    private val cameraState: StateFlow<CameraSession?>,
    private val previewSize: StateFlow<Size?>,
    private val cameraConfig: StateFlow<CodecSelector?>,
    private val tokenFlow: MutableStateFlow<String>,
    private val frameEvents: SharedFlow<FrameEvent>,
    private val frameFlow: MutableSharedFlow<Result3>,
    private val resultFlow: MutableSharedFlow<FrameEncoded>,
    private val engine: Disposable,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(dispatcher), Streamer {

    /**
     * Set only by startEncoder, so frames arriving before preview size and codec both have values
     * are dropped in runAnalysis.
     */
    private var resultHolder: ResultHolder? = null
    private var frameIndex = 0
    private var pendingSession: StatusEvent? = null
    private var lastResult = 0
    /**
     * Counts non-supplementary frames handed to the encoder; processFrame compares it with
     * frame.frameCount to detect the end of a session.
     */
    private var sentCount = 0

    /**
     * Filled by processFrame and drained by sendPayload, which run in separate coroutines, hence a
     * thread-safe queue.
     */
    private val frameQueue: Queue<HeldFrameData> = LinkedBlockingQueue()
    private val eventChannel = MutableSharedFlow<StatusEvent>()

    private val timer: RateStats = RateStats(100)
    /**
     * Nanoseconds per second, e.g. 33,000,000 ns / 1e9 = 0.033 s.
     */
    private val nanosPerUnit = 1e9

    /**
     * Each callback launches a coroutine in this scope, so the suspending emit runs there rather
     * than inside the caller.
     */
    private val listener = object : ResultHolder.Listener {
        override fun onStopped() {
            CoroutineUtils.logState(this)
        }

        override fun onEvent(event: StatusEvent) {
            CoroutineUtils.logState(this)
            launch { eventChannel.emit(event) }
        }

        override fun onError(e: Exception) {
            launch { frameFlow.emit(Result3.Error(UnexpectedErrorException(appContext, e))) }
        }
    }

    init {
        launch { runAnalysis() }
        launch { collectState() }
        launch { collectEvents() }
    }

    private suspend fun runAnalysis() {
        frameEvents.collect { event ->
            if (event is FrameEvent.Frame) {
                val codec = cameraConfig.value
                val encoder = resultHolder
                if (codec != null && encoder != null) {
                    processFrame(event, codec, encoder)
                }
            }
        }
    }

    /**
     * Any change to camera, codec or preview size triggers a rebuild; the combined pair is ignored
     * because startEncoder reads the current values itself.
     */
    private suspend fun collectState() {
        combine(
            combine(g_2.w(cameraState), g_2.w(cameraConfig)) { camera, codec -> camera to codec },
            g_2.w(previewSize)
        ) { session, size -> session to size }.collect { startEncoder() }
    }

    private suspend fun collectEvents() {
        eventChannel.collect { event ->
            sendPayload(event.data, event.isKeyframe)
        }
    }

    /**
     * Frames that arrive while the encoder is not ready are dropped, but frameIndex still advances
     * and the completion check still runs.
     */
    private suspend fun processFrame(frame: FrameEvent.Frame, codec: CodecSelector, result: ResultHolder) {
        // The frame is queued only when it is handed to the encoder, so each entry is paired
        // with the encoded output produced for it.
        if (result.isReady()) {
            val held = HeldFrameData(System.nanoTime(), frame.image.timestamp, frame.supplementary)
            frameQueue.offer(held)
            try {
                if (!frame.supplementary) {
                    sentCount++
                }
                CoroutineUtils.logState(this)
                result.encode(frame.image.convert(codec.colorFormat))
            } catch (e: EncodingException) {
                // Dropping the entry keeps the queue aligned with encoder output; otherwise the
                // next output would be paired with this frame's timestamp.
                frameQueue.remove(held)
                frameFlow.emit(Result3.Error(UnexpectedErrorException(appContext, e)))
            }
        }
        frameIndex = frame.frameCount

        // The session completes once every non-supplementary frame has been handed to the encoder
        if (sentCount != frame.frameCount) return
        result.finish()
        frameFlow.emit(Result3.Idle)
    }

    private suspend fun sendPayload(encodedBytes: ByteArray, isKeyframe: Boolean) {
        // Output with no matching queued entry is discarded.
        val filteredData = frameQueue.poll() ?: return

        emitTimed(filteredData.startTimeFPS)

        resultFlow.emit(
            FrameEncoded(EncodedFrame(encodedBytes, isKeyframe, filteredData.timestamp, filteredData.isSupplementary))
        )
    }

    private suspend fun emitTimed(startTime: Long) {
        // Time from queueing the frame until its encoded output arrived, in seconds
        val elapsed = (System.nanoTime() - startTime) / nanosPerUnit
        timer.record(elapsed)
        val payload = CameraValue(timer.average(), timer.minimum(), timer.maximum(), timer.deviation())
        engine.emitStats(payload)
    }

    private suspend fun startEncoder() {
        val size = previewSize.value ?: return
        val codec = cameraConfig.value ?: return
        CoroutineUtils.logState(this)
        // The previous encoder is finished before the new one starts, and resultHolder is replaced
        // only after start succeeds, so runAnalysis never sees an unstarted encoder.
        resultHolder?.finish()
        val encoder = ResultHolder(size, listener, codec)
        encoder.start()
        engine.reset()
        // The new encoder's media format is published as a string.
        tokenFlow.emit(encoder.mediaFormat().toString())
        resultHolder = encoder
        frameFlow.emit(Result3.Started)
    }

    private fun concatStreams(a: ByteArray, b: ByteArray) =
        ByteArrayOutputStream().apply { write(a); write(b) }.toByteArray()

    override fun doStop() {
        launch {
            // Finishing happens in a coroutine launched in this scope.
            resultHolder?.finish()
        }
    }

    override fun handleCoroutineException(context: CoroutineContext, throwable: Throwable) {
        // tryEmit is used because this handler cannot suspend; if frameFlow has no free buffer
        // space, the error is not delivered.
        frameFlow.tryEmit(
            Result3.Error(
                UnexpectedErrorException(appContext, throwable)
            )
        )
        super.handleCoroutineException(context, throwable)
    }
}
