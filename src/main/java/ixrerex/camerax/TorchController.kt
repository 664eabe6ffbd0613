/*
 * Turns the camera torch on or off and keeps torchEnabled matching the state the camera reports
 * afterwards.
 */
package ixrerex.camerax

import androidx.camera.core.Camera
import com.ixrerex.commons.log.Log
import java.util.concurrent.Executor
import com.google.common.util.concurrent.ListenableFuture

class TorchController(private val camera: Camera?) : FlashControl {

    companion object {
        private fun handleTorchResult(
            resultFuture: ListenableFuture<Void>?,
            controller: TorchController
        ) {
            try {
                // The listener fires after completion, so get() returns at once or throws the
                // failure, which is only logged.
                resultFuture?.get()
            } catch (e: Exception) {
                Log.d("DefaultCameraX", e)
            }
            // torch state 1 means the torch is on
            controller.torchEnabled = controller.camera?.cameraInfo?.torchState?.value == 1
        }
    }

    var torchEnabled: Boolean = false

    override fun enableTorch(enabled: Boolean, executor: Executor) {
        val cameraInfo = camera?.cameraInfo
        // Without camera info or a flash unit, no request is sent and the flag is cleared.
        if (cameraInfo == null || !cameraInfo.hasFlashUnit()) {
            torchEnabled = false
            return
        }
        val resultFuture = camera?.cameraControl?.enableTorch(enabled)
        // Updates the flag on the given executor once the request settles.
        resultFuture?.addListener({ handleTorchResult(resultFuture, this) }, executor)
    }
}
