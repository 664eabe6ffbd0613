package ixrerex.jallelor

import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.extraction.liveness.extraction.LivenessDataModel
import com.ixrerex.core.models.FaceScanPartModel
import com.ixrerex.sdk.enums.IxrerexScanStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finishes the jalleLor face scan part.
 */
internal class FinishFaceScanCoroutine(
    private val part: JallelorScanPart,
) {
    /**
     * Saves the bitmap, stores its path and a [LivenessDataModel] in the scan part model,
     * calls [JallelorScanPart.onLivenessReady], then sends CAN_FINISH.
     */
    suspend fun run() {
        // File writing is kept off the calling dispatcher.
        val imagePath = withContext(Dispatchers.IO) {
            SaveBitmapCoroutine(part).run()
        }
        (part.scanPartModel as FaceScanPartModel).fileData.path = imagePath
        val livenessData = LivenessDataModel()
        livenessData.setType(ScanMode.FACE_JALLELOR)
        // Counts as passed only when a validate model exists and reports passed; a missing model
        // counts as failed.
        livenessData.setPassed(part.validateModel?.passed == true)
        (part.scanPartModel as FaceScanPartModel).setLivenessData(livenessData)
        // Liveness data is stored before this call and before CAN_FINISH, so listeners see the
        // complete model.
        part.onLivenessReady()
        part.sendScanStep(IxrerexScanStep.CAN_FINISH)
    }
}
