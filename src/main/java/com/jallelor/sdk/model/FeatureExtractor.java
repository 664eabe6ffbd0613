/*
 * Extracts a FaceFeature from a non-null bitmap in Kotlin suspend form, handing the feature back
 * through the continuation; the direct Object return may be null.
 */
package com.jallelor.sdk.model;

import android.graphics.Bitmap;

import com.jallelor.sdk.face.model.FaceFeature;
import com.jallelor.sdk.utils.StoppableCoroutineScope;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureExtractor extends StoppableCoroutineScope {
    @Nullable
    Object extractFeature(@NotNull Bitmap bitmap, @NotNull Continuation<? super FaceFeature> continuation);
}
