/*
 * Runs face detection on one bitmap at a time and reports each frame to the frame collector. Each
 * call resumes the rate meter, notifies the collector, detects, flags a found face, then counts
 * the frame, pauses the meter and pushes its stats.
 */
package com.jallelor.sdk.constants

import android.graphics.Bitmap
import com.jallelor.sdk.face.FaceFeatureDetector
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.floatmath.FrameRateMeter
import com.jallelor.sdk.model.FeatureExtractor
import com.jallelor.sdk.preview.FrameCollector
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class FaceFeatureProcessor private constructor(
    private val frameSource: FrameCollector,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(dispatcher), FeatureExtractor {
    private val frameState = FrameRateMeter()
    // Serializes extraction so only one frame is processed at a time.
    private val mutex = Mutex()
    private val featureDetector = FaceFeatureDetector()

    /**
     * The collector is initialized at construction, before any extraction calls it.
     */
    init {
        frameSource.initialize()
    }

    /**
     * Returns null when no face is found; stats are still pushed in that case.
     */
    override suspend fun extractFeature(bitmap: Bitmap): FaceFeature? = mutex.withLock {
        frameState.resume()
        frameSource.onFrameProcessing()
        val feature = featureDetector.detect(bitmap)
        if (feature != null) frameSource.onFaceDetected()
        processFrames()
        feature
    }

    /**
     * Pauses the meter that extractFeature resumed, and runs inside its lock.
     */
    private suspend fun processFrames() {
        frameState.onFrame()
        frameState.pause()
        frameSource.updateStats(frameState.getStats(), frameState.snapshot())
    }
}
