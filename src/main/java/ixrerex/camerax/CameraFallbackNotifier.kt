/*
 * Signals a camera fallback to the manager's callback, skipping silently when it is null.
 */
package ixrerex.camerax

import com.ixrerex.camerax.CameraXManager

class CameraFallbackNotifier(private val cameraManager: CameraXManager) {
    fun notifyCameraFallback() {
        cameraManager.cameraCallback?.onCameraFallback()
    }
}
