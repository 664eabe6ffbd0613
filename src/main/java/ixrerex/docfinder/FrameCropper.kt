/*
 * Decodes the NV21 frame bytes at the metadata size into a bitmap, then crops it to cropRect and
 * rotates, scales and mirrors it per the metadata and settings.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import android.graphics.Rect
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.utils.cropRotateScale
import com.ixrerex.commons.utils.nv21ToBitmap

class FrameCropper(val frame: Frame, val settings: CameraSettings, val cropRect: Rect) {

    fun crop(): Bitmap =
        nv21ToBitmap(frame.byteArray, frame.metadata.size.width, frame.metadata.size.height).cropRotateScale(
            frame.metadata,
            settings,
            cropRect,
            mirror = true
        )
}
