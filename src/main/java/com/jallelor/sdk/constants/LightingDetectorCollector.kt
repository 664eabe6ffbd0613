/*
 * Stores a lighting-detector reason in the owner's LIGHTING_DETECTOR status slot, then sends a
 * fixed debug message.
 */
package com.jallelor.sdk.constants

class LightingDetectorCollector(private val owner: CameraController) {

    suspend fun reportLightingDetector(reason: String) {
        owner.statuses[CameraController.CheckType.LIGHTING_DETECTOR.ordinal] = reason
        // The debug message does not include the reason.
        owner.sendDebug("lightingDetectorDebug")
    }
}
