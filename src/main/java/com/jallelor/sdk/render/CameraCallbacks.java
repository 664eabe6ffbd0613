/*
 * Declares one void callback for each camera event: start and stop, preview crop and size, view
 * state, numeric error, warning, result and mode codes, tracking, and per-frame values such as
 * zoom, brightness, orientation, focus, exposure, transform matrices and timestamp. No method
 * returns a value, so an implementer only reacts and gives nothing back to the caller.
 */
package com.jallelor.sdk.render;

import android.graphics.Rect;
import android.util.Size;

import com.jallelor.sdk.bytes.Viewport;
import com.jallelor.sdk.constants.ColorScheme;

import org.jetbrains.annotations.NotNull;

public interface CameraCallbacks {
    void onStart();
    void onStop();
    void onPreviewSizeChanged(@NotNull Rect cropRect, @NotNull Size playSize);
    void onStateChanged(@NotNull ColorScheme.ViewConfig viewConfig);
    void onErrorCode(int errorCode);
    void onWarningCode(int warningCode);
    void onAttempt(int attempt);
    void onResultCode(int resultCode);
    void onModeChanged(int mode);
    void onSwitchChanged(int switchState);
    void onFailure(int failure);
    void onTransientUpdate(int transientUpdate);
    void onTrackingChanged(boolean want);
    void onFpsChanged(int fps);
    void onQualityChanged(int quality);
    void onPositionChanged(float pan, float tilt);
    void onFrameReady(int width, int height, @NotNull Viewport viewport, boolean mirror);
    void onZoomChanged(float zoom);
    void onBrightnessChanged(float rangeControlBrightness);
    void onContrastChanged(float contrastLevel);
    void onSharpnessChanged(int rangeControlSharpness);
    void onOrientationChanged(int degrees);
    void onFocusChanged(int focusState);
    void onExposureChanged(int exposureState);
    /**
     * Both matrices are annotated non-null and are passed as raw float arrays.
     */
    void onMatrixChanged(@NotNull float[] webGlMatrix, @NotNull float[] captureMatrix);
    void onTimestampChanged(long imageTime);
}
