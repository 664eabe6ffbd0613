/*
 * Reports a camera fallback to the manager's callback, and does nothing when none is set.
 */
package ixrerex.camerax

import com.ixrerex.camerax.CameraXManager

class CameraFallbackDispatcher(private val cameraManager: CameraXManager) {
    fun dispatchCameraFallback() {
        cameraManager.cameraCallback?.onCameraFallback()
    }
}
