/*
 * Emits a CameraFrame built from the stored bounds and area on the owner's frame flow, then a
 * FlagEvent(false) on the event flow, and a ResetEvent only when the state flow reports active.
 */
package com.jallelor.sdk.constants

import android.graphics.Rect
import android.graphics.RectF
import com.jallelor.sdk.model.CameraFrame
import com.jallelor.sdk.model.FaceTracking

internal class RectEmitter(
    private val owner: SessionController2,
    private val bounds: Rect,
    private val area: RectF,
) {
    suspend fun invoke() {
        owner.frameFlow().emit(
            CameraFrame(bounds, area)
        )
        owner.eventFlow().emit(FaceTracking.ErrorValue.FlagEvent(false))
        // Checked after the flag event, so any ResetEvent always follows FlagEvent(false) on the
        // event flow.
        if (owner.stateFlow().isActive()) {
            owner.eventFlow().emit(FaceTracking.ErrorValue.ResetEvent)
        }
    }
}
