package ixrerex.jallelor

import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.getWebpFormat
import com.ixrerex.commons.utils.saveBitmap
import com.ixrerex.core.environment.Environment
import java.io.File

/**
 * Saves the part's bitmap to a temporary file and returns the file path, or an empty string
 * if no file could be created.
 */
internal class SaveBitmapCoroutine(
    private val part: JallelorScanPart,
) {
    /**
     * Runs on `Dispatchers.IO` from [FinishFaceScanCoroutine].
     */
    fun run(): String {
        // A failure building the file is logged and yields null, so the method returns an empty
        // path instead of throwing.
        val tempFile = try {
            File(Environment.getDataDirectory(part.controller.context), "tmp_" + System.currentTimeMillis())
        } catch (exception: Exception) {
            Log.printStackTrace(exception)
            null
        }

        // Nothing is written when the bitmap is missing or recycled, yet the path is still
        // returned even though no file exists there.
        part.bitmap?.let { bitmap ->
            if (!bitmap.isRecycled && tempFile != null) {
                saveBitmap(
                    bitmap,
                    tempFile,
                    getWebpFormat(),
                    part.settingsModel?.imageCompressionQuality ?: 0,
                    part.controller.authorizationModel.sessionKey,
                )
            }
        }
        // Callers get an empty string only when no file object could be created.
        return tempFile?.absolutePath ?: ""
    }
}
