/*
 * Builds a face-capture controller from the latest camera info and camera session, and routes
 * frames, commands and status to it. Two collectors start in init: one rebuilds the controller
 * whenever both sources hold values, the other forwards camera commands to whichever controller is
 * current. Controller start and stop callbacks, plus any coroutine failure, are published as
 * events on resultFlow. A timer runs from construction until doStop and supplies score.
 */
package com.jallelor.sdk.constants

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.analysis.FrameAnalysis
import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.model.CameraCommand
import com.jallelor.sdk.model.CameraEvent2
import com.jallelor.sdk.model.FaceAnalysis
import com.jallelor.sdk.image.FaceCaptureController
import com.jallelor.sdk.image.ImageResultListener
import com.jallelor.sdk.core.SessionLogger
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.requests.Request2
import com.jallelor.sdk.session.CameraSession
import com.jallelor.sdk.timer.SessionTimer
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class CaptureSession(
    private val appContext: Context,
    private val frameSource: StateFlow<CameraSession?>,
    private val resultFlow: MutableSharedFlow<CameraEvent2>,
    private val cameraSource: StateFlow<CameraInfo?>,
    private val eventFlow: SharedFlow<CameraCommand>,
    private val sessionConfig: Request2,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(dispatcher), FaceAnalysis {

    /**
     * Each callback launches on this scope, so the suspending emit never blocks the controller;
     * stop always reports false.
     */
    private val sessionCallback = object : ImageResultListener.Listener {
        override fun onStart() {
            launch {
                resultFlow.emit(CameraEvent2.FaceCaptureStarted)
            }
        }

        override fun onStop() {
            launch {
                resultFlow.emit(CameraEvent2.FaceCaptureStopped(false))
            }
        }
    }
    private val sessionTimer = SessionTimer(appContext)

    /**
     * Stays null until both sources have values, so analyze, bitmap, label and confidence return
     * null before then.
     */
    private var controller: ImageResultListener? = null

    init {
        // Rebuild the controller whenever both the camera and the session are available
        launch {
            // combine emits once both flows hold a value, then again whenever either changes. A
            // new CameraSession therefore yields a fresh controller even when the camera is
            // unchanged.
            combine(cameraSource.filterNotNull(), frameSource.filterNotNull()) { _, _ -> Unit }
                .collect {
                    initController()
                }
        }
        launch {
            // Commands that arrive before the first controller exists are dropped, not queued.
            eventFlow.collect { evt ->
                controller?.onCameraEvent(evt)
            }
        }
        // The timer starts at construction, independent of the controller.
        sessionTimer.start()
    }

    override fun analyze(bitmap: Bitmap, faceFeature: FaceFeature?): FrameAnalysis? = controller?.createResult(bitmap, faceFeature)

    override fun doStop() {
        sessionTimer.stop()
    }

    override val bitmap: Bitmap?
        get() = controller?.bitmap

    override fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // tryEmit does not suspend, so the error can be reported from this non-suspending handler
        // before the base handling runs.
        resultFlow.tryEmit(CameraEvent2.FaceCaptureError(exception))
        super.handleCoroutineException(context, exception)
    }

    override val label: String?
        get() = controller?.label

    /**
     * Unlike confidence, this comes from the timer rather than the controller.
     */
    override val score: Float
        get() = sessionTimer.currentValue()

    override val confidence: Double?
        get() = controller?.score

    private fun initController() {
        val camera = cameraSource.value
        // Re-reads the current values instead of those combine delivered; if either was cleared
        // meanwhile, the previous controller stays.
        if (camera == null) return
        val frame = frameSource.value
        if (frame == null) return
        controller = FaceCaptureController(appContext, camera, frame.parameters(), sessionCallback, SessionLogger(sessionConfig))
    }
}
