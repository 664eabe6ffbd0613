/*
 * Persists one extracted image. It first hands the bitmap to LogUtils for a dump named by
 * classifier and extractor. It then saves the bitmap as WEBP into a temp file, named by timestamp,
 * under the data directory and points the file data at that file. For ImageData it also passes the
 * data to the scan view on the main scope and records the bitmap's dimensions. The call suspends
 * because of that switch to the main context.
 */
package ixrerex.core

import com.ixrerex.commons.camera.ImageData
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.log.LogUtils
import com.ixrerex.commons.utils.saveBitmap
import com.ixrerex.commons.utils.webpFormat
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.result.ImageExtractionResult
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.core.util.FileDataInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

class ImageDumpCoroutine(
    private val result: ImageExtractionResult,
    private val fileData: FileDataInterface,
    private val scanPart: JVisionScanPart
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        Log.v(scope::class.java.simpleName, "Saving image for ${result.classifier}")

        // dump the image
        val suffix = if (fileData is ImageData) {
            // include the bitmap size
            "${result.classifier}_${result.bitmap.width}x${result.bitmap.height}"
        } else {
            // just the classifier
            result.classifier
        }

        // Falls back to the text "null" when no extraction client is set, so the dump always gets
        // a name string.
        val extractorName = scanPart.extractionClient?.javaClass?.simpleName ?: "null"
        // For ImageData with classifier "front" and a 1280x720 bitmap the suffix is
        // front_1280x720; other file data uses just the classifier.
        LogUtils.dumpImageInSubfolder(
            result.bitmap,
            extractorName,
            webpFormat,
            scanPart.settingsModel.imageCompressionQuality,
            suffix
        )
        // cache our images temporarily!
        val tmpFile = File(
            Environment.getDataDirectory(scanPart.controller.context),
            String.format(Locale.ENGLISH, "tmp_%d", System.currentTimeMillis())
        )
        // A recycled bitmap is not saved, and the file meta then keeps no path to the file that
        // was never written.
        if (!result.bitmap.isRecycled) {
            result.bitmap.saveBitmap(
                tmpFile, webpFormat, scanPart.settingsModel.imageCompressionQuality,
                scanPart.controller.authorizationModel.sessionKey
            )

            // update file meta
            fileData.path = tmpFile.absolutePath
            fileData.mimeType = "image/webp"
            fileData.fileType = "WEBP"
        }
        fileData.run { if (this is ImageData) this else null }?.let {
            // fillImageData runs in the main scope's context and is skipped when no scan view is
            // attached; the size fields are set only after it returns.
            withContext(scanPart.mainScope.coroutineContext) { scanPart.scanView?.fillImageData(it) }
            // update ImageSize for ImageData
            it.size.width = result.bitmap.width
            it.size.height = result.bitmap.height
        }
    }
}
