/*
 * Bundles a camera session, preview size and display size into a PreviewInfo without checking or
 * changing them; any may be null.
 */
package com.jallelor.sdk.constants

import android.util.Size
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.constants.Processor.PreviewInfo

internal object PreviewSizeResolver {
    suspend fun buildInfo(
        session: CameraSession?,
        size: Size?,
        displaySize: Size?
    ): PreviewInfo = PreviewInfo(session = session, previewSize = size, displaySize = displaySize)
}
