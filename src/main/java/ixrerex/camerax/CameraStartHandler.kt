/*
 * Runs once camera setup reports its result, picking a lens, binding use cases, and starting
 * preview and flash as configured.
 */
package ixrerex.camerax

import androidx.camera.core.CameraSelector
import com.ixrerex.camerax.CameraXManager

class CameraStartHandler(private val cameraManager: CameraXManager) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // A failed setup leaves everything unbound.
        if (!success) return

        // 0 selects the front camera, 1 the back camera
        val defaultFacing = when {
            // Front wins here only when requested and present; for example, isFrontFacing with no
            // front camera but a back one gives 1.
            cameraManager.isFrontFacing && CameraSelectorChecker.hasCamera(
                cameraManager.cameraProvider,
                CameraSelector.DEFAULT_FRONT_CAMERA
            ) -> 0

            CameraSelectorChecker.hasCamera(cameraManager.cameraProvider, CameraSelector.DEFAULT_BACK_CAMERA) ->
                1

            // The front camera is the last resort when no back camera exists.
            CameraSelectorChecker.hasCamera(
                cameraManager.cameraProvider,
                CameraSelector.DEFAULT_FRONT_CAMERA
            ) -> 0

            else -> throw IllegalStateException("Back and front camera are unavailable")
        }

        cameraManager.bindUseCases(defaultFacing)
        cameraManager.initPreview(defaultFacing)
        // Preview is initialised either way but started only when not paused.
        if (!cameraManager.isPausePreview) {
            cameraManager.startPreview()
        }

        if (cameraManager.isFlashSupported && cameraManager.enableFlashOnStart) {
            cameraManager.setFlash(true)
        }
    }
}
