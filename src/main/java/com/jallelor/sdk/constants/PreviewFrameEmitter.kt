/*
 * Builds a PreviewFrame for each emitted size and orientation pair, using the camera session,
 * current frame settings and the owner's sensor orientation, then hands the frame back to the
 * owning controller.
 */
package com.jallelor.sdk.constants

import android.util.Size
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.core.PreviewFrame
import com.jallelor.sdk.settings.FrameSettingsProvider
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewFrameEmitter(
    private val owner: SessionController2,
    private val camera: CameraSession,
    private val settings: FrameSettingsProvider,
) : FlowCollector<Pair<Size, Orientation>> {

    override suspend fun emit(value: Pair<Size, Orientation>) {
        val (size, orientation) = value
        var viewSize: Size
        val cachedSize = owner.cachedPreviewSize()
        // Without a cached preview size the display size is used instead
        if (cachedSize == null) {
            // Display metrics are in pixels, so a 1080 by 2400 screen yields Size(1080, 2400) as
            // the view size.
            val metrics = owner.contextOf().resources.displayMetrics
            viewSize = Size(metrics.widthPixels, metrics.heightPixels)
        } else {
            viewSize = cachedSize
        }
        val frame = PreviewFrame(
            owner.contextOf(),
            camera,
            size,
            viewSize,
            settings.frameSettings(),
            owner.sensorOrientation(),
            orientation
        )
        // The frame is stored on the owner before its timestamp is emitted to the sink.
        owner.storeFrame(frame)
        owner.frameSink().emit(frame.timestamp)
    }




}
