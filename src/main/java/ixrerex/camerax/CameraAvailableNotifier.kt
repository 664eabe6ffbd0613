/*
 * Forwards the manager's flash-support flag to its camera callback, if one is set.
 */
package ixrerex.camerax

import com.ixrerex.camerax.CameraXManager

class CameraAvailableNotifier(private val cameraManager: CameraXManager) {
    fun notifyCameraAvailable() {
        cameraManager.cameraCallback?.onCameraAvailable(cameraManager.isFlashSupported)
    }
}
