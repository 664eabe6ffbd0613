/*
 * Decides frame by frame when a document has been held aligned and still long enough to capture.
 * Each call first runs the inherited alignment check and then compares the corners with a stored
 * reference set. Any movement resets the stability timer, and once the corners stay put for
 * detectionTime milliseconds the call returns TakePicture. The previous result is kept, so the
 * call after TakePicture returns Finished.
 */
package com.ixrerex.core.extraction.docfinder.processor

import android.graphics.Rect
import android.os.SystemClock
import com.ixrerex.core.extraction.docfinder.extraction.CornerPoints

class BaseImageProcessor(
    private val detectionTime: Long = 1500
) : DocumentAlignmentProcessor() {
    /**
     * A value of -1 means no still period has started; otherwise it holds the uptime in ms when
     * the document became still.
     */
    private var stableSinceMillis: Long = -1

    private var lastCorners = CornerPoints()

    private var currentState: ProcessorState = ProcessorState.Ready

    override fun process(corners: CornerPoints, extractionArea: Rect, isPortrait: Boolean): ProcessorState {
        return when {
            // Once a picture has been requested, every later call reports Finished without looking
            // at the corners.
            currentState is ProcessorState.TakePicture -> ProcessorState.Finished
            corners.isValid().not() -> ProcessorState.AlignmentProcessorState.CenterId.also {
                lastCorners = CornerPoints()
                stableSinceMillis = -1
            }
            else -> {
                when (val stateResult = checkDocumentAlignment(corners, extractionArea, isPortrait)) {
                    ProcessorState.AlignmentProcessorState.Valid -> {
                        // Check if we should still hold the document still (takePicture)
                        when {
                            ((corners.topEdge * 0.1f) <= lastCorners.averageDistance(corners)) -> ProcessorState.AlignmentProcessorState.Invalid.also {
                                // This branch counts as moved when the average distance from the
                                // reference corners reaches a tenth of topEdge (a topEdge of 400
                                // gives 40). The reference is only replaced here or on failure, so
                                // slow drift adds up against it.
                                lastCorners = corners
                                stableSinceMillis = -1
                            }
                            else -> {
                                // The timer starts on the first still frame. For example, with
                                // detectionTime 1500 and a start at uptime 10000, TakePicture is
                                // returned from 11500 onward.
                                if (stableSinceMillis < 0) stableSinceMillis = SystemClock.uptimeMillis()
                                when {
                                    stableSinceMillis > 0 && SystemClock.uptimeMillis() - stableSinceMillis >= detectionTime -> ProcessorState.TakePicture
                                    else -> ProcessorState.HoldStill
                                }
                            }
                        }
                    }
                    else -> stateResult.also {
                        // Any other alignment result replaces the reference corners and restarts
                        // the wait.
                        lastCorners = corners
                        stableSinceMillis = -1
                    }
                }
            }
        }.also {
            currentState = it
        }
    }
}
