/*
 * Stores the camera details in the owner's CAMERA_SDK status slot and sends them as a debug
 * message.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.cameray.CameraInfo

class CameraInfoCollector(private val owner: CameraController) {

    suspend fun runCamera(cameraInfo: CameraInfo?) {
        // A null camera shows as N/A in the status, but as the text null in the debug message.
        owner.statuses[CameraController.CheckType.CAMERA_SDK.ordinal] = "Camera: ${cameraInfo ?: "N/A"}"
        owner.sendDebug("cameraSDK $cameraInfo")
    }
}
