/*
 * Declares an image-result contract: createResult turns a bitmap plus an optional face feature
 * into a nullable FrameAnalysis. Getters expose bitmap, score and label, setters take frame
 * source, flash and zoom, and Listener reports start and stop.
 */
package com.jallelor.sdk.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.jallelor.sdk.analysis.FrameAnalysis;
import com.jallelor.sdk.cameray.CameraFrame2;
import com.jallelor.sdk.face.model.FaceFeature;

public interface ImageResultListener {
    @Nullable
    FrameAnalysis createResult(Bitmap bitmap, @Nullable FaceFeature faceFeature);

    @Nullable
    Bitmap getBitmap();

    double getScore();

    String getLabel();

    void setFrameSource(CameraFrame2 frameSource);

    void setFlashEnabled(boolean flashEnabled);

    void setZoomLevel(float zoomLevel);

    public interface Listener {
        void onStart();

        void onStop();
    }
}
