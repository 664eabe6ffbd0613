/*
 * Declares the streams a face session publishes, one observer method per kind of value: camera
 * status, feeds and commands, preview and frame bitmaps, sizes, orientations, text, face features,
 * countdown and face-tracking events, and session state. Each observer returns a non-null v_2 or
 * u_2 of its element type, and reset is the only method that is not an observer.
 */
package com.jallelor.sdk.model;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.JalleLorState;
import com.jallelor.sdk.attempt.CodecSelector;
import com.jallelor.sdk.cameray.CameraInfo;
import com.jallelor.sdk.cameray.CameraSession;
import com.jallelor.sdk.cameray.CameraStatus;
import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.constants.FrameSnapshot;
import com.jallelor.sdk.constants.Quality;
import com.jallelor.sdk.constants.SensorTypes;
import com.jallelor.sdk.face.model.FaceFeature;
import com.jallelor.sdk.session.FaceSession;

import kotlinx.coroutines.flow.u_2;
import kotlinx.coroutines.flow.v_2;

import org.jetbrains.annotations.NotNull;

public interface SessionStreams {
    @NotNull
    v_2<Countdown.BreakForEvent> observeForStates();

    /**
     * Carries FaceTracking.Key values despite the name; ViewStreams exposes the same element type
     * as an i0_2.
     */
    @NotNull
    v_2<FaceTracking.Key> observeLongInts();

    @NotNull
    u_2<SdkEvent> observeRates();

    @NotNull
    u_2<CameraStatus> observeCameraStatuses();

    @NotNull
    u_2<CameraEvent> observeCameraFeeds();

    @NotNull
    u_2<CameraCommand> observeTokens();

    @NotNull
    u_2<CameraEvent2> observeSessions();

    @NotNull
    u_2<Errors> observeModes();

    @NotNull
    u_2<EventTypes> observeThrows();

    @NotNull
    u_2<FrameSnapshot> observeConsents();

    @NotNull
    u_2<Result2> observeSwitches();

    @NotNull
    u_2<FrameEvent> observeEvents();

    @NotNull
    u_2<FrameEncoded> observeErrors();

    @NotNull
    u_2<Packet> observeResults();

    @NotNull
    u_2<Tries> observeSteps();

    @NotNull
    u_2<Quality> observeQualities();

    @NotNull
    u_2<String> observeMessages();

    /**
     * One of two Bitmap streams, both v_2, with observeFrames as the other, so pick by method
     * rather than by element type.
     */
    @NotNull
    v_2<Bitmap> observePreviews();

    @NotNull
    v_2<Size> observePreviewSizes();

    @NotNull
    v_2<FrameFilter> observeIfs();

    @NotNull
    v_2<String> observeLabels();

    /**
     * Two Orientation streams share the v_2 type; this one and observeOrientations are told apart
     * only by method.
     */
    @NotNull
    v_2<Orientation> observeDeviceOrientations();

    @NotNull
    v_2<Orientation> observeOrientations();

    @NotNull
    v_2<CameraInfo> observeClasses();

    @NotNull
    v_2<JalleLorState> observeSessionStates();

    @NotNull
    v_2<Size> observeSizes();

    @NotNull
    u_2<SurfaceTexture> observeSurfaces();

    @NotNull
    u_2<FaceFeature> observeFeatures();

    @NotNull
    u_2<Countdown.BreakDoEvent> observeDoneFlags();

    @NotNull
    u_2<FaceTracking.ProgressValue> observeLongFlags();

    @NotNull
    u_2<Countdown.BreakIfEvent> observeFlags();

    @NotNull
    u_2<FaceTracking.ErrorValue> observeLongs();

    @NotNull
    u_2<Countdown.BreakIntEvent> observeIntervals();

    /**
     * Integer appears twice: here as a u_2 and in observeCounts as a v_2.
     */
    @NotNull
    u_2<Integer> observeIndices();

    @NotNull
    v_2<CameraSession> observeBreaks();

    @NotNull
    v_2<FaceSession> observeFaces();

    @NotNull
    v_2<CodecSelector> observeTrys();

    /**
     * One of three v_2 String streams, with observeLabels and observeText, while observeMessages
     * carries String as a u_2.
     */
    @NotNull
    v_2<String> observeHints();

    @NotNull
    v_2<SensorTypes> observeStates();

    @NotNull
    v_2<Long> observeTimestamps();

    @NotNull
    v_2<Integer> observeCounts();

    @NotNull
    v_2<String> observeText();

    @NotNull
    v_2<Bitmap> observeFrames();

    void reset();
}
