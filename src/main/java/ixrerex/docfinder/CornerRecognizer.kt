/*
 * Scales the bitmap to 224 by 224 and runs the client's corner detection classifier on it,
 * returning an empty list when no classifier is set.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.utils.scale
import com.ixrerex.core.extraction.docfinder.extraction.DocFinderClient

class CornerRecognizer(
    private val client: DocFinderClient,
    private val bitmap: Bitmap
) {
    fun recognize(): List<*> {
        val scaledBitmap = bitmap.scale(Size(224, 224), false)
        return client.cornerDetectionClassifier?.recognizeImage(scaledBitmap) ?: emptyList<Any>()
    }

}
