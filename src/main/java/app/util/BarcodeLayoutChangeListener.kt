/*
 * Renders a CODE_128 barcode into a bitmap once an ImageView has a real height, then passes the
 * result or the failure to the caller's callbacks. generateBarcode in UiUtilsKt registers it when
 * the view is not yet laid out. After that, each layout pass calls onLayoutChange until one finds
 * a nonzero height. The listener checks imageView for its height but removes itself from v, so the
 * two must be the same view, as they are in generateBarcode.
 */
package app.util

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.storage.CrashReporter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder

class BarcodeLayoutChangeListener(
    private val imageView: ImageView,
    private val barcodeText: String,
    private val onBitmapGenerated: (Bitmap) -> Unit,
    private val onBarcodeError: (Exception) -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Waits while the height is zero; once there is one, removes itself first so the barcode
        // is built once, even if the view lays out again.
        if (imageView.height > 0) {
            v.removeOnLayoutChangeListener(this)
            try {
                // The barcode matrix is sized to the view's current pixel width and height, with a
                // one-module quiet zone. Any failure here or in bitmap creation is logged and sent
                // to onBarcodeError. Because the listener has already been removed, no retry
                // happens on a later layout.
                val matrix = MultiFormatWriter().encode(
                    barcodeText,
                    BarcodeFormat.CODE_128,
                    imageView.width,
                    imageView.height,
                    mapOf(EncodeHintType.MARGIN to 1)
                )

                val qrEncoder = BarcodeEncoder()
                val bitmap = qrEncoder.createBitmap(matrix)

                onBitmapGenerated(bitmap)
            } catch (e: Exception) {
                CrashReporter.logThrowable(e)
                onBarcodeError(e)
            }
        }
    }
}
