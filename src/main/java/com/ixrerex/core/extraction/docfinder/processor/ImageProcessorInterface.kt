/*
 * Contract for per-frame processors: from the detected corners, the extraction area and the
 * orientation, return the next state.
 */
package com.ixrerex.core.extraction.docfinder.processor

import android.graphics.Rect
import com.ixrerex.core.extraction.docfinder.extraction.CornerPoints

interface ImageProcessorInterface {
    fun process(corners: CornerPoints, extractionArea: Rect, isPortrait: Boolean): ProcessorState
}
