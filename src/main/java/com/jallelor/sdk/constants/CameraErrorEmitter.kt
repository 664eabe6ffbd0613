/*
 * Reports one caught exception to the owner's errors flow as a CameraErrorFrame, emitted from a
 * suspending invoke.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.core.exception.CameraException
import com.jallelor.sdk.model.CameraErrorFrame

internal class CameraErrorEmitter(private val error: Exception, private val owner: CameraScope ) {

    suspend operator fun invoke() {
        // Camera exceptions pass through as they are, without re-wrapping.
        if (error is CameraException) {
            owner.errors.emit(CameraErrorFrame(error))
        } else {
            // Non-camera failures are wrapped so listeners always receive a CameraException
            owner.errors.emit(CameraErrorFrame(CameraException(owner.context, error)))
        }
    }
}
