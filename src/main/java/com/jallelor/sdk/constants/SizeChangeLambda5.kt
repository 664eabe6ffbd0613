package com.jallelor.sdk.constants

import com.jallelor.sdk.attempt.CodecSelector
import com.jallelor.sdk.cameray.CameraSession

// Suspend callback that ignores its arguments and completes right away.
internal class SizeChangeLambda5 : suspend (CameraSession, CodecSelector) -> Unit {

    /**
     * The body is empty, so neither the session nor the selector is touched; invoking this has no
     * effect.
     */
    override suspend fun invoke(cameraSession: CameraSession, codecSelector: CodecSelector) {
    }
}
