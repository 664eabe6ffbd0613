/*
 * Scales the bitmap to 224 by 224 and runs the client's multi-head document classifier, logging
 * and reporting the result map every time, even when it is empty because no classifier is set. A
 * documentClassified update is published only when the classifier head reads front and every head
 * clears its threshold.
 */
package ixrerex.docfinder

import android.graphics.Bitmap
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.scale
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.docfinder.extraction.DocFinderClient
import com.ixrerex.core.extraction.docfinder.extraction.asDocumentClassifierResult

class DocumentClassificationTask(
    private val client: DocFinderClient,
    private val bitmap: Bitmap
) {
    fun classify() {
        val scaledBitmap = bitmap
            .scale(Size(224, 224), false)
        Log.d("DocFinderClient", "Running document classification")

        (client.documentClassifier?.recognizeMultiHeadOutput(scaledBitmap) ?: emptyMap())
            .also { classifications ->
                client.logClassificationsDebugInfo(classifications)
                client.reportDocumentClassification(classifications)

                // A missing "classifier" head or label gives null, which is not true, so only a
                // label containing "front" in any letter case goes on.
                if (classifications["classifier"]?.label?.contains(
                        "front",
                        ignoreCase = true
                    ) == true
                ) {
                    // One head below its threshold blocks the update, even when the front label
                    // matched.
                    if (classifications.isEmpty() || classifications.values.all { it.aboveThreshold }) {
                        client.publishUpdate(
                            ExtractionUpdateInterface.build(
                                ExtractionUpdateState.documentClassified,
                                classifications.asDocumentClassifierResult()
                            )
                        )
                    }
                }
            }
    }

}
