/*
 * Passes the manager's camera settings to its callback once preview is available.
 */
package ixrerex.camerax

import com.ixrerex.camerax.CameraXManager

class PreviewAvailableNotifier(private val cameraManager: CameraXManager) {
    fun notifyPreviewAvailable() {
        cameraManager.cameraCallback?.onPreviewAvailable(cameraManager.cameraSettings)
    }
}
