/*
 * Translates face-tracking keys to face-path animation states and back. The reverse mapping pairs
 * the same five values and sends every other state to no target, so keys always round-trip
 * unchanged but non-face-path states do not.
 */
package com.jallelor.sdk.model

import com.jallelor.sdk.animation.AnimationState

/**
 * The five keys are matched with no else branch, so a newly added key fails compilation until it
 * is mapped here.
 */
internal fun FaceTracking.Key.toFacePath(): AnimationState =
    when (this) {
        FaceTracking.Key.HAS_TARGET -> AnimationState.FACE_PATH
        FaceTracking.Key.NO_TARGET -> AnimationState.NO_FACE_PATH
        FaceTracking.Key.FINISHED -> AnimationState.END_FACE_PATH
        FaceTracking.Key.TOO_CLOSE -> AnimationState.TOO_CLOSE_FACE_PATH
        FaceTracking.Key.TOO_FAR -> AnimationState.TOO_FAR_FACE_PATH
    }

internal fun AnimationState.toTargetStatus(): FaceTracking.Key =
    when (this) {
        AnimationState.FACE_PATH -> FaceTracking.Key.HAS_TARGET
        AnimationState.NO_FACE_PATH -> FaceTracking.Key.NO_TARGET
        AnimationState.END_FACE_PATH -> FaceTracking.Key.FINISHED
        AnimationState.TOO_CLOSE_FACE_PATH -> FaceTracking.Key.TOO_CLOSE
        AnimationState.TOO_FAR_FACE_PATH -> FaceTracking.Key.TOO_FAR
        // Any other animation state counts as having no target
        else -> FaceTracking.Key.NO_TARGET
    }
