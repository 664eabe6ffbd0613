/*
 * Checks camera availability for a selector; a null underlying provider gives false.
 */
package ixrerex.camerax

import androidx.camera.core.CameraSelector

object CameraSelectorChecker {
    fun hasCamera(cameraManager: CameraProviderInitializer, cameraSelector: CameraSelector): Boolean {
        return (cameraManager as DefaultCameraXProvider).cameraProvider?.hasCamera(cameraSelector) ?: false
    }
}
