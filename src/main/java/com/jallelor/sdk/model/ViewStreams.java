/*
 * Declares the streams a view consumes, each a non-null i0_2, z_2, u_2 or v_2 of its element type,
 * plus getConstState returning a ColorScheme.FrameSource. Many element types also appear in
 * SessionStreams, but the wrapper type can differ, so a stream cannot be passed across by element
 * type alone.
 */
package com.jallelor.sdk.model;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.cameray.CameraSession;
import com.jallelor.sdk.cameray.Orientation;
import com.jallelor.sdk.constants.ColorScheme;
import com.jallelor.sdk.session.FaceSession;
import com.jallelor.sdk.utils.CameraValue;

import kotlinx.coroutines.flow.i0_2;
import kotlinx.coroutines.flow.u_2;
import kotlinx.coroutines.flow.v_2;
import kotlinx.coroutines.flow.z_2;

import org.jetbrains.annotations.NotNull;

public interface ViewStreams {
    /**
     * FaceTracking.Key arrives as an i0_2 here but as a v_2 from SessionStreams.observeLongInts.
     */
    @NotNull
    i0_2<FaceTracking.Key> observeIntStream();

    @NotNull
    z_2<Countdown.BreakDoEvent> observeDoneStream();

    @NotNull
    z_2<FaceTracking.ErrorValue> observeLongStream();

    @NotNull
    z_2<Countdown.BreakIntEvent> observeTryStream();

    @NotNull
    u_2<Countdown.BreakIfEvent> observeFlagStream();

    @NotNull
    z_2<FaceTracking.ProgressValue> observeLongFlagStream();

    /**
     * Size appears twice: this one as a v_2, observeSizeStream as an i0_2.
     */
    @NotNull
    v_2<Size> observePreviewSizeStream();

    @NotNull
    i0_2<Size> observeSizeStream();

    @NotNull
    i0_2<CameraSession> observeCameraStream();

    @NotNull
    i0_2<FaceSession> observeFaceStream();

    @NotNull
    z_2<FrameFilter> observeIfStream();

    @NotNull
    u_2<Result2> observeSwitchStream();

    @NotNull
    u_2<SurfaceTexture> observeSurfaceStream();

    @NotNull
    v_2<CameraValue> observeUtilStream();

    @NotNull
    i0_2<Bitmap> observeBitmapStream();

    @NotNull
    i0_2<String> observeTextStream();

    @NotNull
    u_2<Integer> observeIndexStream();

    /**
     * Same pairing as SessionStreams: two v_2 Orientation streams distinguished only by method.
     */
    @NotNull
    v_2<Orientation> observeDeviceOrientationStream();

    @NotNull
    v_2<Orientation> observeOrientationStream();

    @NotNull
    z_2<EventTypes> observeThrowStream();

    @NotNull
    i0_2<Countdown.BreakForEvent> observeForStream();

    @NotNull
    ColorScheme.FrameSource getConstState();
}
