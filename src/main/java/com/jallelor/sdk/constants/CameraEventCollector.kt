/*
 * Routes CameraState values from a flow to the CameraScope's camera. Texture, start and stop
 * states become camera calls, and errors are wrapped with the scope's context and emitted as
 * CameraErrorFrame events on the scope's error flow.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.model.CameraEvent
import com.jallelor.sdk.model.CameraState
import kotlinx.coroutines.flow.FlowCollector

class CameraEventCollector constructor(
    private val controller: CameraScope
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value falls through to the else branch and is ignored, while a non-null value of
        // another type makes this cast throw.
        when (val state = (value as CameraState?)) {
            is CameraState.CacheEvent -> {
                controller.getCamera().setSurfaceTexture(state.texture)
            }
            is CameraState.Start -> controller.getCamera().start()
            is CameraState.Stop -> controller.getCamera().stop()
            is CameraState.CameraEventError -> controller.getErrors().emit(CameraEvent.CameraErrorFrame(CameraException(controller.getContext(), state.cause)))
            else -> {}
        }
    }
}
