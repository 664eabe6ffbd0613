/*
 * Stores a labelled face detector name in the session, then suspends on that session's awaitValue.
 */
package com.jallelor.sdk.constants

internal class FaceDetectorNameCoroutine(private val session: CameraController) {

    suspend fun resolveFaceDetectorName(name: String?) {
        with(session) {
            // The slot index is the enum ordinal, and a null name is shown as N/A.
            detectorLabels[CheckType.FACE_DETECTOR_NAME.ordinal] =
                "Face detector: ${name ?: "N/A"}"
            awaitValue("faceDetectorName")
        }
    }
}
