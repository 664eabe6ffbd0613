/*
 * Shared alignment check for image processors. Margins must be set through setMargins before
 * checkDocumentAlignment runs, or it throws IllegalStateException. The check first maps the
 * corners' position relative to the preview to MoveCloser, TooClose or Valid. Only a Valid result
 * goes on to the shape checks.
 */
package com.ixrerex.core.extraction.docfinder.processor

import android.graphics.Rect
import com.ixrerex.core.extraction.docfinder.extraction.CornerPoints

abstract class DocumentAlignmentProcessor : ImageProcessorInterface {
    private var horizontalMargin: Float? = null
    private var verticalMargin: Float? = null

    fun setMargins(horizontalMargin: Float, verticalMargin: Float) {
        this.horizontalMargin = horizontalMargin
        this.verticalMargin = verticalMargin
    }

    fun checkDocumentAlignment(corners: CornerPoints, extractionArea: Rect, isPortrait: Boolean): ProcessorState.AlignmentProcessorState {
        val horizontalMargin = this.horizontalMargin ?: throw IllegalStateException("Margins need to be set via setMargins(...) before checking alignment!")
        val verticalMargin = this.verticalMargin ?: throw IllegalStateException("Margins need to be set via setMargins(...) before checking alignment!")

        // A result of -1 maps to MoveCloser and 1 maps to TooClose; any other value passes.
        val state = when (corners.compareCornersRelativeToPreview(isPortrait, extractionArea, horizontalMargin, verticalMargin)) {
            -1 -> ProcessorState.AlignmentProcessorState.MoveCloser
            1 -> ProcessorState.AlignmentProcessorState.TooClose
            else -> ProcessorState.AlignmentProcessorState.Valid
        }
        if (state !is ProcessorState.AlignmentProcessorState.Valid) return state
        return when {
            // All three shape checks must pass, and evaluation stops at the first one that fails.
            corners.checkEdgeLength() && corners.checkInsideAngles() && corners.checkHorizontal() -> ProcessorState.AlignmentProcessorState.Valid
            else -> ProcessorState.AlignmentProcessorState.HoldStraight
        }
    }
}
