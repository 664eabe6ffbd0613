/*
 * Builds one camera through a factory and connects it to the caller's flows. The camera's
 * non-suspending listener callbacks launch coroutines in this scope that emit onto those flows. In
 * the other direction, the scope collects the surface texture and control state flows and pushes
 * each value into the camera. Stopping releases the last stored texture through the camera's post
 * call. Coroutine failures are reported on errors before the base handler runs.
 */
package com.jallelor.sdk.constants

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.blur.BlurOptions
import com.jallelor.sdk.cameray.Camera
import com.jallelor.sdk.cameray.CameraFactory
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.cameray.CameraFrame2
import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.cameray.CameraSurface
import com.jallelor.sdk.model.CameraCommand
import com.jallelor.sdk.capture.CameraControlState
import com.jallelor.sdk.model.CameraEvent
import com.jallelor.sdk.model.FeatureResult
import com.jallelor.sdk.core.SessionLogger
import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.floatmath.FrameRateMeter
import com.jallelor.sdk.preview.PreviewListener
import com.jallelor.sdk.requests.Request2
import com.jallelor.sdk.utils.BaseCoroutineScope
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class CameraScope(
    private val context: Context,
    private val cameraEvents: MutableStateFlow<CameraSession>,
    private val previewSizes: MutableStateFlow<Size>,
    private val state: StateFlow<CameraControlState>,
    private val errors: MutableSharedFlow<CameraEvent>,
    private val frames: MutableSharedFlow<CameraFrame>,
    private val settings: PreviewListener,
    private val cameraInfo: MutableStateFlow<CameraInfo>,
    private val surfaceFlow: StateFlow<SurfaceTexture>,
    private val errorFlow: MutableSharedFlow<CameraCommand>,
    cameraConfig: ColorScheme.Settings,
    request: Request2,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(dispatcher), FeatureResult {
    /**
     * Holds the latest texture from surfaceFlow so doStop can release it. It is null before the
     * first texture arrives and after a release.
     */
    private var surfaceTexture: SurfaceTexture? = null
    private val meter = FrameRateMeter()

    /**
     * Declared before the init block, so it is already initialized when passed to the factory.
     * Moving it below the init block would hand over null.
     */
    private val controller: Camera.Listener = object : Camera.Listener {
        override fun onSessionReady(session: CameraSession, size: Size) {
            launch {
                // Emitted before settings is told, so previewSizes already holds the new size when
                // settings.onSessionReady runs.
                previewSizes.emit(size)
                settings.onSessionReady(session, size)
            }
        }

        // Only logs; unlike onFailure, nothing is emitted on errors.
        override fun onError(error: Camera.Error, e: Exception?) {
            IPLog.e(CoroutineUtils.logState(this), error.toString())
            e?.printStackTrace()
        }

        override fun onFrame(frame: CameraFrame?) {
            launch {
                // A null frame emits nothing.
                frame?.let { frames.emit(it) }
            }
        }

        override fun onFrame2(frame: CameraFrame2) {
            launch {
                // Second-kind frames and flags share errorFlow, each wrapped in its own
                // CameraCommand variant.
                errorFlow.emit(CameraCommand.Frame(frame))
            }
        }

        override fun onClosed() {
            meter.pause()
        }

        override fun onFlag(flag: Boolean) {
            launch {
                errorFlow.emit(CameraCommand.Flag(flag))
            }
        }

        override fun onFailure(e: Exception) {
            launch {
                errors.emit(CameraEvent.CameraErrorFrame(CameraException(context, e)))
            }
        }
    }

    private val camera: Camera

    init {
        // For FRONT facing, only the front surface is spread into the factory's vararg. Any other
        // facing passes EXTERNAL then BACK, in that order.
        camera = CameraFactory(
            request, controller, SessionLogger(request),
            *if (cameraConfig.facing === ColorScheme.Facing.FRONT) arrayOf(CameraSurface.FRONT) else arrayOf(
                CameraSurface.EXTERNAL,
                CameraSurface.BACK
            )
        ).create(context, BlurOptions.getOptions(context))
        launch {
            // Started once the camera is assigned above; each new texture replaces the stored one
            // and is handed to the camera.
            surfaceFlow.collect { texture ->
                surfaceTexture = texture
                applyPreviewTexture(texture)
            }
        }
        // These calls read the camera built above, so they must stay after its assignment. tryEmit
        // on a MutableStateFlow never fails; it just replaces the value.
        settings.onPreviewSizes(camera.previewSizes)
        settings.onCameraChanged(camera.cameraInfo)
        cameraInfo.tryEmit(camera.cameraInfo)
        cameraEvents.tryEmit(camera.session)
        launch {
            // StateFlow conflates, so camera.update gets the current state at once and afterwards
            // only values differing from the previous one.
            state.collect { camera.update(it) }
        }
    }

    private fun applyPreviewTexture(texture: SurfaceTexture) {
        camera.setTexture(texture)
    }

    override fun doStop() {
        // If no texture was ever received, the posted block does nothing.
        camera.post {
            try {
                surfaceTexture?.release()
                surfaceTexture = null
            } catch (e: Exception) {
                // a failed release while stopping is ignored
            }
        }
    }

    override fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // tryEmit does not suspend, so the event is dropped when errors cannot take it without
        // suspending. The base handler still runs afterwards.
        errors.tryEmit(CameraEvent.CameraErrorFrame(CameraException(this.context, exception)))
        super.handleCoroutineException(context, exception)
    }
}
