/*
 * Suspends in awaitSetting with the "faceFeatureFlow" key on the CameraController receiver.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.face.model.FaceFeature

private suspend fun CameraController.collectFeature(feature: FaceFeature?) {
    awaitSetting("faceFeatureFlow")
}
