/*
 * States returned by image processors on each frame. General states are shared by all processors.
 * Alignment states come from the document alignment check, and flash states carry the requested
 * flash mode.
 */
package com.ixrerex.core.extraction.docfinder.processor

import com.ixrerex.sdk.enums.IxrerexFlashState

sealed interface ProcessorState {
    data object Ready : ProcessorState
    data object HoldStill : ProcessorState
    data object Processing : ProcessorState
    data object TakePicture : ProcessorState
    data object Finished : ProcessorState

    /**
     * Grouped together so callers can match any alignment result with a single type check.
     */
    sealed interface AlignmentProcessorState : ProcessorState {
        data object Valid : AlignmentProcessorState
        data object Invalid : AlignmentProcessorState
        data object CenterId : AlignmentProcessorState
        data object MoveCloser : AlignmentProcessorState
        data object TooClose : AlignmentProcessorState
        data object HoldStraight : AlignmentProcessorState
    }

    sealed interface FlashProcessorState : ProcessorState {
        data class Flash(val requestedState: IxrerexFlashState) : ProcessorState
    }
}
