/*
 * Runs one camera frame through the document finder pipeline for the image at the head of the
 * client's queue. The frame becomes a bitmap and goes to corner recognition. The head image is
 * then checked for required capabilities and a registered processor, and either failure removes it
 * from the queue with a skip update. The processor's state decides whether the document is
 * cropped, published and classified, and whether the queue advances. The client holds all shared
 * state: the queue, the crop area, the timings and the result flag, which is set to true only when
 * the queue runs out.
 */
package ixrerex.docfinder

import android.graphics.Rect
import android.os.SystemClock
import com.ixrerex.commons.camera.CameraSettings
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.commons.utils.crop
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.docfinder.data.DocFinderImage
import com.ixrerex.core.extraction.docfinder.extraction.DocFinderClient
import com.ixrerex.core.extraction.docfinder.extraction.checkRequirements
import com.ixrerex.core.extraction.docfinder.processor.ProcessorState
import com.ixrerex.core.extraction.result.ExtractionResult
import com.ixrerex.core.extraction.result.ImageExtractionResult
import com.ixrerex.core.util.QA
import kotlin.math.abs

class FrameProcessor(
        val client: DocFinderClient,
        val frame: Frame,
        val settings: CameraSettings,
        val cropRect: Rect
) {
    /**
     * Any Exception thrown below is caught, logged and turned into a false result, so none leaves
     * this method.
     */
    suspend fun process() {
        try {
            val startTime = SystemClock.uptimeMillis()
            val bitmap = client.convertFrameToBitmap(frame, settings, cropRect)

            // pass to corner detection model, returns corner recognitions relative to the bitmap size
            val recognitions = client.recognizeCorners(bitmap)
            // The timing covers only bitmap conversion and corner inference. Each value is
            // appended to the client's list and later dumped by dumpProcessingTimesDebugInfo.
            val processingTime = SystemClock.uptimeMillis() - startTime
            client.processingTimes += processingTime
            Log.v("DocFinderClient", "Bitmap transformation and inference took: $processingTime ms")

            // if the document queue is empty we don't have any documents to process it anymore on...
            val docFinderImage = client.docFinderQueue.peekFirst()
            // An empty queue ends the run the same way the last Finished image does below: a true
            // result and a null published result.
            if (docFinderImage == null) {
                client.setResult(true)
                client.publishResult(null)
                return
            }

            // Images whose requirements the camera settings cannot meet are removed and reported
            // as skipped, so a later frame works on the next image.
            if (!docFinderImage.checkRequirements(settings)) {
                Log.w(
                        "DocFinderClient",
                        "Capabilities missing for ${docFinderImage::class}, skipping..."
                )
                client.docFinderQueue.removeFirst()
                client.publishUpdate(
                        ExtractionUpdateInterface.build(
                                ExtractionUpdateState.skipImage,
                                ExtractionResult(client.configuredPart, docFinderImage.classifier)
                        )
                )
                client.setResult(false)
                return
            }

            // Processors are looked up by the image's runtime class, and a missing entry is
            // handled exactly like missing capabilities.
            val processor = client.registeredProcessors[docFinderImage::class]
            if (processor == null) {
                Log.e(
                        "DocFinderClient",
                        "Processor for ${docFinderImage::class} not registered, skipping..."
                )
                client.docFinderQueue.removeFirst()
                client.publishUpdate(
                        ExtractionUpdateInterface.build(
                                ExtractionUpdateState.skipImage,
                                ExtractionResult(client.configuredPart, docFinderImage.classifier)
                        )
                )
                client.setResult(false)
                return
            }

            // Corners are mapped to the crop size, offset by half the gap between surface and crop
            // so the crop sits centred on the surface. For example, a surface width of 1080 and a
            // crop width of 900 give an x offset of 90. An odd gap of 181 also gives 90, because
            // of integer division.
            client.getAbsoluteCornerPointsFromRelativeRecognitions(
                    recognitions,
                    cropRect.width(),
                    cropRect.height(),
                    abs(settings.surface.width - cropRect.width()) / 2,
                    abs(settings.surface.height - cropRect.height()) / 2
            ).also {
                client.dumpProcessingTimesDebugInfo()
                QA

                // The last argument is true for portrait frames and on any tablet, whatever the
                // frame orientation.
                val processorState =
                        processor.process(
                                it,
                                cropRect,
                                frame.metadata.isPortrait ||
                                        DeviceRotationManager.isTabletDevice(client.context)
                        )

                Log.d("DocFinderClient", "Processing state $processorState")
                // The state and the surface-space corners are published before any picture
                // handling, so each frame that reaches this point reports its state.
                client.publishState(processorState, it)

                if (processorState is ProcessorState.TakePicture) {
                    // For the capture, the same recognitions are mapped again to the full bitmap
                    // size with no offset, because the crop must be given in bitmap pixels.
                    client.getAbsoluteCornerPointsFromRelativeRecognitions(
                            recognitions,
                            bitmap.width,
                            bitmap.height,
                            0,
                            0
                    ).also { cornerPoints ->
                        Log.d(
                                "DocFinderClient",
                                "Final document corners projected to image: $cornerPoints"
                        )

                        // The crop area is stored on the client as well as used here, so it
                        // remains available after this call.
                        client.documentCropArea = client.determineDocumentCropArea(cornerPoints)

                        bitmap.crop(
                                        client.documentCropArea
                                )
                                .also { grayscaleBitmap ->
                                    if (docFinderImage is DocFinderImage.BaseImage) {
                                        // Only base images get document classification, which is
                                        // requested on the cropped bitmap before the save update
                                        // is published.
                                        client.runDocumentClassification(grayscaleBitmap)
                                    }

                                    client.publishUpdate(
                                            ExtractionUpdateInterface.build(
                                                    ExtractionUpdateState.saveImage,
                                                    ImageExtractionResult(
                                                            client.configuredPart,
                                                            grayscaleBitmap,
                                                            docFinderImage.classifier
                                                    )
                                            )
                                    )
                                    
                                    // When a high-resolution image is requested, the method
                                    // returns at once: no shotTaken update, no Finished check and
                                    // no setResult call for this frame.
                                    if (client.requestHighResolutionImage()) {
                                        return
                                    } else {
                                        client.publishUpdate(
                                                ExtractionUpdateInterface.build(
                                                        ExtractionUpdateState.shotTaken,
                                                        ExtractionResult(
                                                                client.configuredPart,
                                                                docFinderImage.classifier
                                                        )
                                                )
                                        )
                                    }
                                }
                    }
                }

                if (processorState is ProcessorState.Finished) {
                    // When moveToNext returns null, no image follows and the run ends. Otherwise
                    // the next image becomes the head for later frames.
                    if (client.docFinderQueue.moveToNext() == null) {
                        // Last image processed, we are done
                        client.setResult(true)
                        client.publishResult(null)
                        return
                    }
                }

                // Every state that does not end the run, including Finished with images still
                // left, yields a false result.
                client.setResult(false)
            }
        } catch (ex: Exception) {
            Log.e("DocFinderClient", ex)
            client.setResult(false)
        }
    }
}
