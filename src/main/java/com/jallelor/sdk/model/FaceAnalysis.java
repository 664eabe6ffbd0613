/*
 * Contract for a stoppable analyser that turns a non-null bitmap plus an optional FaceFeature into
 * a possibly null FrameAnalysis, and exposes a bitmap, confidence, label and score.
 */
package com.jallelor.sdk.model;

import android.graphics.Bitmap;

import com.jallelor.sdk.analysis.FrameAnalysis;
import com.jallelor.sdk.face.model.FaceFeature;
import com.jallelor.sdk.utils.StoppableCoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FaceAnalysis extends StoppableCoroutineScope {
    @Nullable
    FrameAnalysis analyze(@NotNull Bitmap bitmap, @Nullable FaceFeature faceFeature);

    @Nullable
    Bitmap getBitmap();

    @Nullable
    Double getConfidence();

    @Nullable
    String getLabel();

    float getScore();
}
