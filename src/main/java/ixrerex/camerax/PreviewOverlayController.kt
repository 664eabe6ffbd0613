package ixrerex.camerax

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.camera.view.PreviewView

internal class PreviewOverlayController : OverlayController, View.OnClickListener, View.OnTouchListener {

    var cameraView: PreviewView? = null
    var imageView: ImageView? = null
    var bitmap: Bitmap? = null
    var pointCallback: ((Int, Int) -> Unit)? = null

    /**
     * The old bitmap is recycled before the new snapshot replaces it; the image view must not
     * still draw it after this call.
     */
    override fun refreshBackground() {
        // Recycle the previous bitmap
        bitmap?.recycle()
        // Get a new bitmap from the cameraView
        bitmap = cameraView?.bitmap
        // Set the bitmap as the background of the overlay
        imageView?.run {
            setBackground(BitmapDrawable(context?.resources, bitmap))
            visibility = View.VISIBLE
            invalidate()
        }
    }

    override fun scheduleHide() {
        // The snapshot stays visible for 200 ms before it is hidden and recycled.
        imageView?.postDelayed({ hideImage(this) }, 200)
    }

    override fun onClick(view: View) {
        // report the center of the preview
        pointCallback?.invoke(cameraView?.let { it.width / 2 } ?: 0, cameraView?.let { it.height / 2 } ?: 0)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        if (event.action == MotionEvent.ACTION_DOWN) {
            pointCallback?.invoke(x, y)
        }
        // Returning false leaves the touch unconsumed, so click handling still runs after
        // ACTION_DOWN.
        return false
    }

    companion object {

        private fun hideImage(controller: PreviewOverlayController) {
            // Hide the snapshotImageView
            controller.imageView?.run {
                visibility = View.GONE
                // The background is cleared before recycling so the view never draws a recycled
                // bitmap.
                background = null
            }
            // Recycle the bitmap
            controller.bitmap?.recycle()
            // Set the bitmap to null
            controller.bitmap = null
        }
    }
}
