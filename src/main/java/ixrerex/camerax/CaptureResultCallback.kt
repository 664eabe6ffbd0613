/*
 * Receives still-capture results and hands each one to the manager's callback as a JPEG Frame, or
 * as null on failure.
 */
package ixrerex.camerax

import android.graphics.ImageFormat
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import com.ixrerex.camerax.CameraXManager
import com.ixrerex.camerax.utils.getSinglePlaneByteArray
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log

class CaptureResultCallback(private val cameraManager: CameraXManager) :
    ImageCapture.OnImageCapturedCallback() {

    override fun onError(exc: ImageCaptureException) {
        Log.printStackTrace(exc)
        // A null frame tells the callback this capture failed.
        cameraManager.cameraCallback?.onCaptureFrame(null)
    }

    override fun onCaptureSuccess(image: ImageProxy) {
        try {
            val size = Size(image.width, image.height)
            // ISO and shutter speed come from the manager's current values, not from the image
            // itself.
            val iso = cameraManager.iso
            val shutterSpeed = cameraManager.shutterSpeedInNs
            val rotation = image.imageInfo.rotationDegrees
            val orientation = cameraManager.frameMetadata.orientation
            val isPortrait = cameraManager.frameMetadata.isPortrait
            // The timestamp is wall-clock time at delivery, not the sensor time of the image.
            val timestamp = System.currentTimeMillis()
            val format = ImageFormat.JPEG
            val metadata = Frame.Metadata(size, rotation, iso, shutterSpeed, orientation, isPortrait, format, timestamp)
            cameraManager.cameraCallback?.onCaptureFrame(Frame(image.getSinglePlaneByteArray(), metadata))
        } catch (e: Exception) {
            Log.printStackTrace(e)
            cameraManager.cameraCallback?.onCaptureFrame(null)
        }
        // Closed after both paths, releasing the ImageProxy back to CameraX.
        image.close()
    }
}
