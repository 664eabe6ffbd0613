/*
 * Converts each analysis image into an NV21 Frame with per-frame metadata and passes it to the
 * injected callback rather than the manager's.
 */
package ixrerex.camerax

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.ixrerex.camerax.CameraXManager
import com.ixrerex.camerax.utils.getNv21Bytes
import com.ixrerex.commons.camera.CameraCallbackInterface
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log

class FrameAnalyzer(
    private val cameraManager: CameraXManager,
    private val callback: CameraCallbackInterface
) : ImageAnalysis.Analyzer {

    override fun analyze(image: ImageProxy) {
        // Works on a copy so per-frame edits leave the manager's shared metadata untouched.
        val frameMetadata = cameraManager.frameMetadata.deepCopy()
        frameMetadata.iso = cameraManager.iso
        frameMetadata.shutterSpeed = cameraManager.shutterSpeedInNs
        val size = frameMetadata.size
        size.width = image.width
        size.height = image.height
        frameMetadata.rotation = image.imageInfo.rotationDegrees
        frameMetadata.timestamp = System.currentTimeMillis()
        // The timer covers only the NV21 conversion below.
        val time = System.currentTimeMillis()
        val nv21Bytes = image.getNv21Bytes()
        Log.v(
            "CameraXManager",
            "Flattening YUV bytes took " + (System.currentTimeMillis() - time) + " ms"
        )
        callback.onPreviewFrame(Frame(nv21Bytes, frameMetadata))
        // Closed after the callback returns; the callback receives a byte array, not the
        // ImageProxy.
        image.close()
    }
}
