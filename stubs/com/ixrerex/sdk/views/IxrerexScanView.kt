// Stands in for the vendor's scanning SDK (com.ixrerex.sdk), which no registry serves.
package com.ixrerex.sdk.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrerex.sdk.scanpart.IxrerexScanPart

/**
 * Shows the scan of the attached IxrerexScanPart and takes its pictures. It follows a lifecycle
 * once added as its observer: while resumed with a part attached, the part reports
 * IxrerexScanUpdate.CAMERA_AVAILABLE. No camera is driven here; a picture is what the view shows
 * (its child views, as what is held in front of the camera).
 */
class IxrerexScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private var scanPart: IxrerexScanPart? = null
    private var resumed = false

    /** True when the attached part takes its pictures with the shutter, through takePicture(). */
    val isShutterEnabled: Boolean
        get() = scanPart?.isManual == true

    fun attach(scanPart: IxrerexScanPart) {
        this.scanPart = scanPart
        if (resumed) scanPart.cameraAvailable()
    }

    fun takePicture() {
        val part = scanPart ?: return
        if (part.isManual) part.takePicture(capture())
    }

    /** What is in front of the camera: the views shown in this view; null when nothing is. */
    private fun capture(): Bitmap? {
        if (width <= 0 || height <= 0 || (0 until childCount).none { getChildAt(it).isShown }) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        scanPart?.cameraAvailable()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        scanPart = null
    }
}
