/*
 * Gathers the SDK's session streams in one object and hands each one out through a SessionStreams
 * getter. The MutableStateFlow fields keep a current value that every new collector receives at
 * once. The MutableSharedFlow fields carry one-off events, and they keep nothing for later
 * collectors unless replay is set. Each getter returns the mutable flow itself, so a holder can
 * both emit and collect, and every holder of the same SessionFlows sees the same streams. Apart
 * from reset, nothing here emits, so values come from callers elsewhere in the SDK.
 */
package com.jallelor.sdk.constants

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.attempt.CodecSelector
import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.session.CameraSession
import com.jallelor.sdk.model.CameraCommand
import com.jallelor.sdk.model.CameraEvent
import com.jallelor.sdk.model.CameraEvent2
import com.jallelor.sdk.model.CameraFrame
import com.jallelor.sdk.model.Errors
import com.jallelor.sdk.model.EventTypes
import com.jallelor.sdk.model.FrameEncoded
import com.jallelor.sdk.model.FrameEvent
import com.jallelor.sdk.model.Packet
import com.jallelor.sdk.model.Result2
import com.jallelor.sdk.model.SdkEvent
import com.jallelor.sdk.model.SessionStreams
import com.jallelor.sdk.model.StepEvent
import com.jallelor.sdk.model.BreakDoEvent
import com.jallelor.sdk.model.BreakForEvent
import com.jallelor.sdk.model.BreakIfEvent
import com.jallelor.sdk.model.BreakIntEvent
import com.jallelor.sdk.model.facetracking.ErrorValue
import com.jallelor.sdk.model.facetracking.Key
import com.jallelor.sdk.model.facetracking.ProgressValue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The session-state flow comes from the caller and is returned as it is, so this class shares it
 * and does not own it: writes made through the caller's reference and through observeSessionStates
 * land in the same flow.
 */
class SessionFlows(private val stateFlow: MutableStateFlow<JalleLorState>) : SessionStreams {
    override fun observeSessionStates() = stateFlow
    override fun observeFaces(): MutableStateFlow<CameraSession?> = eventFlow

    /**
     * observeFaces and observeBreaks hold two different types that share the simple name
     * CameraSession, one from the session package and one from cameray, so they cannot be swapped
     * for each other.
     */
    override fun observeBreaks(): MutableStateFlow<com.jallelor.sdk.cameray.CameraSession?> = cameraFlow

    override fun observeSizes(): MutableStateFlow<Size?> = previewSizeFlow

    /**
     * retryCountFlow is exposed as a SharedFlow but is built as a StateFlow, so it starts at null,
     * keeps its latest value, and skips an emission equal to the current one. Emitting 2 and then
     * 2 again reaches collectors only once.
     */
    override fun observeIndices(): MutableSharedFlow<Int?> = retryCountFlow

    override fun observeTrys(): MutableStateFlow<CodecSelector?> = pendingFlow
    override fun observeLabels(): MutableStateFlow<String?> = sessionIdFlow

    override fun observeClasses(): MutableStateFlow<CameraInfo?> = cameraStateFlow

    override fun observeOrientations(): MutableStateFlow<Orientation?> = deviceOrientationFlow
    /**
     * The orientation getters cross the field names: observeOrientations returns
     * deviceOrientationFlow and observeDeviceOrientations returns orientationFlow. They are
     * separate flows, and a value written to one never shows up in the other.
     */
    override fun observeDeviceOrientations(): MutableStateFlow<Orientation?> = orientationFlow

    override fun observeForStates(): MutableStateFlow<BreakForEvent?> = breakForFlow
    override fun observeLongInts(): MutableStateFlow<Key?> = longIntFlow
    /**
     * observeSizes returns previewSizeFlow and observePreviewSizes returns pictureSizeFlow, which
     * are two independent size streams.
     */
    override fun observePreviewSizes(): MutableStateFlow<Size?> = pictureSizeFlow

    override fun observeIfs(): MutableStateFlow<CameraFrame?> = intIfFlow

    override fun observeErrors(): MutableSharedFlow<FrameEncoded?> = elseFlow

    override fun observeText(): MutableStateFlow<String?> = messageFlow

    override fun observeFrames(): MutableStateFlow<Bitmap?> = frameFlow

    override fun observeCounts(): MutableStateFlow<Int?> = countFlow

    override fun observeHints(): MutableStateFlow<String?> = tokenFlow

    override fun observeTimestamps(): MutableStateFlow<Long?> = timeoutFlow
    /**
     * This stream never starts at null: a collector first gets SensorTypes built from an empty
     * set.
     */
    override fun observeStates(): MutableStateFlow<SensorTypes?> = resultFlow
    override fun observeFeatures(): MutableSharedFlow<FaceFeature?> = faceFeatureFlow

    override fun observePreviews(): MutableStateFlow<Bitmap?> = lastFrameFlow

    override fun observeSurfaces(): MutableSharedFlow<SurfaceTexture?> = surfaceFlow

    override fun observeMessages(): MutableSharedFlow<String?> = nameFlow

    override fun observeQualities(): MutableSharedFlow<ShortValue?> = shortFlow
    override fun observeEvents(): MutableSharedFlow<FrameEvent?> = charFlow

    override fun observeSteps(): MutableSharedFlow<StepEvent?> = tryChannel

    override fun observeResults(): MutableSharedFlow<Packet?> = returnFlow
    override fun observeModes(): MutableSharedFlow<Errors?> = staticFlow

    override fun observeCatches(): MutableSharedFlow<CameraCommand?> = catchFlow

    override fun observeTokens(): MutableSharedFlow<CameraEvent?> = forFlow

    override fun observeSessions(): MutableSharedFlow<CameraEvent2?> = intChannel

    override fun observeCameraFeeds(): MutableSharedFlow<com.jallelor.sdk.cameray.CameraFrame?> = gotoFlow

    override fun observeRates(): MutableSharedFlow<SdkEvent?> = doubleFlow

    override fun observeFlags(): MutableSharedFlow<BreakIfEvent?> = breakIfFlow

    override fun observeLongFlags(): MutableSharedFlow<ProgressValue?> = longIfFlow

    override fun observeDoneFlags(): MutableSharedFlow<BreakDoEvent?> = breakDoFlow

    override fun observeLongs(): MutableSharedFlow<ErrorValue?> = longNewFlow

    override fun observeIntervals(): MutableSharedFlow<BreakIntEvent?> = breakIntFlow


    override fun observeSwitches(): MutableSharedFlow<Result2?> = switchFlow

    override fun observeThrows(): MutableSharedFlow<EventTypes?> = throwsFlow

    override fun observeConsents(): MutableSharedFlow<FrameSnapshot?> = doFlow

    /**
     * Only the surface stream gets a null here, and tryEmit on a flow with no replay reaches only
     * the collectors that exist right now; with no collectors the null is lost. Every StateFlow
     * keeps its last value after reset.
     */
    override fun reset() {
        observeSurfaces().tryEmit(null)
    }

    /**
     * The fields are declared after the getters, but Kotlin runs their initializers while the
     * object is being built, before any caller can hold the instance. The getters only become
     * unsafe if this class calls them during construction, where they would return null.
     */
    private val cameraFlow: MutableStateFlow<com.jallelor.sdk.cameray.CameraSession?> =
        MutableStateFlow<com.jallelor.sdk.cameray.CameraSession?>(null)
    private val eventFlow: MutableStateFlow<CameraSession?> = MutableStateFlow<CameraSession?>(null)
    private val previewSizeFlow: MutableStateFlow<Size?> = MutableStateFlow<Size?>(null)
    private val retryCountFlow: MutableSharedFlow<Int?> = MutableStateFlow<Int?>(null)
    private val pendingFlow: MutableStateFlow<CodecSelector?> = MutableStateFlow<CodecSelector?>(null)
    private val sessionIdFlow: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    private val cameraStateFlow: MutableStateFlow<CameraInfo?> = MutableStateFlow<CameraInfo?>(null)
    private val deviceOrientationFlow: MutableStateFlow<Orientation?> = MutableStateFlow<Orientation?>(null)
    private val orientationFlow: MutableStateFlow<Orientation?> = MutableStateFlow<Orientation?>(null)
    private val breakForFlow: MutableStateFlow<BreakForEvent?> = MutableStateFlow<BreakForEvent?>(null)
    private val longIntFlow: MutableStateFlow<Key?> = MutableStateFlow<Key?>(null)
    private val pictureSizeFlow: MutableStateFlow<Size?> = MutableStateFlow<Size?>(null)
    private val intIfFlow: MutableStateFlow<CameraFrame?> = MutableStateFlow<CameraFrame?>(null)
    private val messageFlow: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    private val frameFlow: MutableStateFlow<Bitmap?> = MutableStateFlow<Bitmap?>(null)
    private val countFlow: MutableStateFlow<Int?> = MutableStateFlow<Int?>(null)
    private val tokenFlow: MutableStateFlow<String?> = MutableStateFlow<String?>("")
    /**
     * The token, timeout and result StateFlows start with non-null values. For example, a
     * collector of observeTimestamps gets 10000 at once, before anything is set.
     */
    private val timeoutFlow: MutableStateFlow<Long?> = MutableStateFlow<Long?>(10000L)
    private val resultFlow: MutableStateFlow<SensorTypes?> =
        MutableStateFlow<SensorTypes?>(SensorTypes(emptySet()))
    private val lastFrameFlow: MutableStateFlow<Bitmap?> = MutableStateFlow<Bitmap?>(null)
    /**
     * With extraBufferCapacity 1 and DROP_OLDEST, tryEmit never fails or suspends. A slow
     * collector keeps only the newest pending value: if three surfaces arrive while it is busy, it
     * receives only the last one.
     */
    private val surfaceFlow: MutableSharedFlow<SurfaceTexture?> = MutableSharedFlow<SurfaceTexture?>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val nameFlow: MutableSharedFlow<String?> = MutableSharedFlow<String?>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val faceFeatureFlow: MutableSharedFlow<FaceFeature?> = MutableSharedFlow<FaceFeature?>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Ten slots let a short burst of quality values wait for a slow collector before the oldest
     * ones are overwritten.
     */
    private val shortFlow: MutableSharedFlow<ShortValue?> = MutableSharedFlow<ShortValue?>(
        extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * A buffer of 36 absorbs bursts. If 40 frame events arrive while a collector is stalled, only
     * the newest 36 stay buffered and the first 4 are dropped for it, while the emitter never
     * waits.
     */
    private val charFlow: MutableSharedFlow<FrameEvent?> = MutableSharedFlow<FrameEvent?>(
        extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Most event streams from here on buffer 3 values and drop the oldest one when a fourth
     * arrives before a collector catches up.
     */
    private val tryChannel: MutableSharedFlow<StepEvent?> = MutableSharedFlow<StepEvent?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val elseFlow: MutableSharedFlow<FrameEncoded?> = MutableSharedFlow<FrameEncoded?>(
        extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val returnFlow: MutableSharedFlow<Packet?> = MutableSharedFlow<Packet?>(
        extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val staticFlow: MutableSharedFlow<Errors?> = MutableSharedFlow<Errors?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val intChannel: MutableSharedFlow<CameraEvent2?> = MutableSharedFlow<CameraEvent2?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val forFlow: MutableSharedFlow<CameraEvent?> = MutableSharedFlow<CameraEvent?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val gotoFlow: MutableSharedFlow<com.jallelor.sdk.cameray.CameraFrame?> =
        MutableSharedFlow<com.jallelor.sdk.cameray.CameraFrame?>(
            extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    private val catchFlow: MutableSharedFlow<CameraCommand?> = MutableSharedFlow<CameraCommand?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val doubleFlow: MutableSharedFlow<SdkEvent?> = MutableSharedFlow<SdkEvent?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val breakIfFlow: MutableSharedFlow<BreakIfEvent?> = MutableSharedFlow<BreakIfEvent?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val breakDoFlow: MutableSharedFlow<BreakDoEvent?> = MutableSharedFlow<BreakDoEvent?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val breakIntFlow: MutableSharedFlow<BreakIntEvent?> = MutableSharedFlow<BreakIntEvent?>(
        extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val longNewFlow: MutableSharedFlow<ErrorValue?> = MutableSharedFlow<ErrorValue?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val longIfFlow: MutableSharedFlow<ProgressValue?> = MutableSharedFlow<ProgressValue?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Twelve slots sized for snapshot bursts; the thirteenth pending snapshot pushes out the
     * oldest one.
     */
    private val doFlow: MutableSharedFlow<FrameSnapshot?> = MutableSharedFlow<FrameSnapshot?>(
        extraBufferCapacity = 12, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * This is the only flow with replay: a collector that subscribes late gets the last 3 event
     * types at once. Together with the 3 extra slots, up to 6 values can wait for a slow collector
     * before the oldest is dropped.
     */
    private val throwsFlow: MutableSharedFlow<EventTypes?> = MutableSharedFlow<EventTypes?>(
        replay = 3, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Like the other event flows, a Result2 emitted before anyone collects is lost, because this
     * flow has no replay.
     */
    private val switchFlow: MutableSharedFlow<Result2?> = MutableSharedFlow<Result2?>(
        extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
