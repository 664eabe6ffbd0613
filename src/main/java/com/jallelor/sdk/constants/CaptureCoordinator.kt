/*
 * Ties a capture detector to the SDK's option and camera streams. Once both streams hold a value,
 * each change reruns validation of the filter settings and, if it passes, replaces the current
 * session with a fresh one from the detector. Frames from frameFlow reach whichever session is
 * current, but only after start() launches their collector. Validation failures and uncaught
 * coroutine exceptions are both reported as error events on errorChannel, and doStop() tears the
 * session down.
 */
package com.jallelor.sdk.constants

import android.content.Context
import com.jallelor.sdk.capture.CaptureDetector
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.InvalidOptionsException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.options.AssuranceType
import com.jallelor.sdk.options.CaptureOptions
import com.jallelor.sdk.model.EventSource
import com.jallelor.sdk.model.SdkEvent
import com.jallelor.sdk.model.Session
import com.jallelor.sdk.preview.CallbackRegistry
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.logState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class CaptureCoordinator(
    private val context: Context,
    private val detector: CaptureDetector,
    private val settings: ColorScheme.FrameSource,
    private val optionsFlow: StateFlow<CaptureOptions?>,
    private val cameraFlow: StateFlow<CameraSession?>,
    private val frameFlow: SharedFlow<CameraFrame>,
    private val errorChannel: MutableSharedFlow<SdkEvent>,
    private val cameraController: CallbackRegistry,
    scope: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(scope), EventSource {
    /**
     * Current detector session. It is null until the first valid options and camera pair arrives,
     * stays null if that first validation fails, and is null again after doStop(); frames arriving
     * while it is null are skipped.
     */
    private var session: Session? = null

    init {
        // Restart the session whenever the options or the camera change
        launch { combine(optionsFlow.filterNotNull(), cameraFlow.filterNotNull()) { l, r -> }.collect { startSession() } }
    }

    private sealed class Result {
        object Idle : Result()
        class Failure(val message: String) : Result()
    }

    private suspend fun startSession() {
        when (val result = resolveResult()) {
            is Result.Idle -> {
                // The old session is stopped and cleared before the detector restarts, so it is
                // not left running beside the new one. On the Failure branch below, the existing
                // session is kept as it is.
                session?.stop()
                session = null
                detector.start(cameraFlow.value, optionsFlow.value)
                session = detector.createSession()
            }
            is Result.Failure -> errorChannel.tryEmit(
                SdkEvent.ErrorEvent(
                    InvalidOptionsException(
                        context, result.message
                    )
                )
            )
        }
    }

    // Validates the filter settings against the current options
    private fun resolveResult(): Result {
        // A null options value gives a null assurance. That skips the first check but not the
        // second, which reads only settings.
        val assurance = optionsFlow.value?.assurance()
        if (assurance == AssuranceType.GENUINE_PRESENCE_ASSURANCE && settings.filter() is ColorScheme.Filter.Natural) {
            return Result.Failure("NaturalFilter is not available for Genuine Presence Assurance")
        }
        if (settings.filter() is ColorScheme.Filter.Natural && (settings.filter() as ColorScheme.Filter.Natural).viewConfig() == ColorScheme.ViewConfig.BLUR && settings.exteriorEffectsEnabled()) {
            return Result.Failure("Blur filter cannot be used when exterior effects are disabled")
        }
        return Result.Idle
    }

    override fun start() {
        logState()
        cameraController.reset()
        launch {
            // Each frame goes to the session that is current at that moment; while it is null, the
            // frame is dropped rather than buffered.
            frameFlow.collect { session?.process(it) }
        }
    }

    override fun doStop() {
        session?.stop()
        session = null
    }

    override fun handleCoroutineException(
        coroutineContext: CoroutineContext,
        exception: Throwable
    ) {
        // Non-JalleLor exceptions are wrapped so listeners on the error channel always receive an
        // JalleLorException; tryEmit can drop the event if the flow has no room.
        errorChannel.tryEmit(
            SdkEvent.ErrorEvent(
                (exception as? JalleLorException)
                    ?: UnexpectedErrorException(
                        context, exception
                    )
            )
        )
        // The base handler still runs after the error event has been emitted.
        super.handleCoroutineException(coroutineContext, exception)
    }
}
