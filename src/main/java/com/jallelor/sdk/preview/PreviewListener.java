/*
 * Receives camera frames and camera state. handleFrame takes a Kotlin Continuation, so from Java
 * it is a suspending call that returns either its result or the coroutine suspension marker, which
 * is why its return is nullable Object.
 */
package com.jallelor.sdk.preview;

import android.util.Size;

import com.jallelor.sdk.cameray.CameraInfo;
import com.jallelor.sdk.utils.CameraValue;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreviewListener {
    @Nullable
    Object handleFrame(@NotNull CameraValue cameraValue, @NotNull Continuation<? super Unit> continuation);

    void onCameraChanged(@NotNull CameraInfo cameraInfo);

    /**
     * Called with the preview sizes on offer, separately from onCameraChanged.
     */
    void onPreviewSizes(@NotNull List<Size> list);

    @NotNull
    CameraValue getFrameData();

    float getScale();
}
