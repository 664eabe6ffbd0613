/*
 * Declares what a camera provider exposes: CameraInfo frames and supported Size lists as Feed
 * objects, and CameraValue events as a v_2 stream.
 */
package com.jallelor.sdk.contracts;

import android.util.Size;

import com.jallelor.sdk.boolean_state.Feed;
import com.jallelor.sdk.cameray.CameraInfo;
import com.jallelor.sdk.utils.CameraValue;

import java.util.List;

import kotlinx.coroutines.flow.v_2;

import org.jetbrains.annotations.NotNull;

public interface CameraSource {

    @NotNull
    Feed<CameraInfo> getFrames();

    @NotNull
    v_2<CameraValue> getCameraEvents();

    @NotNull
    Feed<List<Size>> getSupportedSizes();
}
