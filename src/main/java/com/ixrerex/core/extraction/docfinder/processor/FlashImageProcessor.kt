/*
 * Drives a flash capture as a fixed sequence of calls: turn the flash on, wait flashStartupTime
 * milliseconds, take the picture, turn the flash off, finish. The stored result of each call
 * decides the next one, so corners and area are never read.
 */
package com.ixrerex.core.extraction.docfinder.processor

import android.graphics.Rect
import android.os.SystemClock
import com.ixrerex.core.extraction.docfinder.extraction.CornerPoints
import com.ixrerex.sdk.enums.IxrerexFlashState

class FlashImageProcessor(
    private val flashStartupTime: Long = 500
) : ImageProcessorInterface {
    private var flashOnTimeMillis: Long = -1

    private var currentState: ProcessorState = ProcessorState.Ready

    override fun process(corners: CornerPoints, extractionArea: Rect, isPortrait: Boolean): ProcessorState {
        return when {
            // After TakePicture the next call asks for the flash to be off, and the call after
            // that returns Finished.
            currentState is ProcessorState.TakePicture -> ProcessorState.FlashProcessorState.Flash(IxrerexFlashState.OFF)
            (currentState as? ProcessorState.FlashProcessorState.Flash)?.requestedState == IxrerexFlashState.OFF -> ProcessorState.Finished
            flashOnTimeMillis < 0 -> ProcessorState.FlashProcessorState.Flash(IxrerexFlashState.ON).also { flashOnTimeMillis = SystemClock.uptimeMillis() }
            // TakePicture also requires the previous result to be Processing, so at least one call
            // passes between Flash ON and the picture.
            flashOnTimeMillis > 0 && SystemClock.uptimeMillis() - flashOnTimeMillis >= flashStartupTime && currentState is ProcessorState.Processing -> ProcessorState.TakePicture
            else -> ProcessorState.Processing
        }.also {
            currentState = it
        }
    }
}
