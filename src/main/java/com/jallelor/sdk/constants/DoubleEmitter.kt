/*
 * Wraps the stored x and y values in a FaceTracking.ProgressValue and emits it on the owner's
 * progress flow, suspending until the flow accepts it.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.model.FaceTracking

internal class DoubleEmitter(
    private val owner: SessionController2,
    private val pointX: Double,
    private val pointY: Double,
) {
    suspend fun invoke() {
        val normalizedToDouble = FaceTracking.ProgressValue(pointX, pointY)
        owner.progressFlow().emit(normalizedToDouble)
    }
}
