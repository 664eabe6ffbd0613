/*
 * Turns preview-frame callbacks into controller work. Point, rect and RectF callbacks each launch
 * a coroutine on the controller. createState runs synchronously and hands its inputs to the
 * controller's animation factory, adding two flags taken from tracking and session settings.
 */
package com.jallelor.sdk.constants

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import com.jallelor.sdk.animation.AnimationState
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.core.PreviewFrame
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.model.FaceTracking
import com.jallelor.sdk.session.CameraSession
import kotlinx.coroutines.launch

class FrameAnalyzer internal constructor(
    private val controller: SessionController2,
    private val frameSource: CameraSession
) : PreviewFrame.FrameListener {
    private fun dispatchPoint(x: Double, y: Double) {
        // Emission runs in a launched coroutine, so onPoint returns before emit completes.
        controller.launch {
            controller.emit(x, y)
        }
    }

    override fun onRects(faceRect: Rect?, leftEyeRect: Rect?, rightEyeRect: Rect?, mouthRect: Rect?) {
        controller.launch {
            controller.stateFlow().emit(
                when {
                    // Rects pass through only while hasFace() is true. Otherwise None is emitted,
                    // even when the rects are non-null.
                    controller.faceTracking().hasFace() -> FaceTracking.ErrorValue.Rects(faceRect, leftEyeRect, rightEyeRect, mouthRect)
                    else -> FaceTracking.ErrorValue.None
                }
            )
        }
    }

    override fun onPoint(x: Double, y: Double) {
        dispatchPoint(x, y)
    }

    override fun createState(
        cameraFrame: CameraFrame,
        bitmap: Bitmap,
        feature: FaceFeature?,
        boundingBox: RectF,
        previousState: AnimationState,
        offsetX: Int,
        offsetY: Int,
        rotation: Int
    ) = controller.animationFactory().create(
        cameraFrame,
        bitmap,
        feature,
        boundingBox,
        previousState,
        offsetX, offsetY,
        rotation,
        when (controller.faceTracking().isPaused()) {
            // Paused tracking forces this flag to true. Otherwise it follows isEnabled(), and
            // settings() must be non-null or !! throws.
            true -> true
            else -> frameSource.settings()!!.isEnabled()
        },
        frameSource.settings()!!.isMirrored()
    )

    /**
     * Forwarded asynchronously, like points, so call order is not awaited here.
     */
    override fun onRectF(rect: Rect, boundingBox: RectF) {
        controller.launch {
            controller.rect(rect, boundingBox)
        }
    }
}
