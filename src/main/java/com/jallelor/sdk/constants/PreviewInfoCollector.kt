/*
 * Writes a preview and display size summary into the owner's camera-preview status slot, then has
 * the owner send it.
 */
package com.jallelor.sdk.constants

import com.jallelor.sdk.constants.Processor.CheckType
import com.jallelor.sdk.constants.Processor.PreviewInfo

internal class PreviewInfoCollector(
    private val owner: Processor
) {
    suspend fun startCollect(info: PreviewInfo) {
        // Preview size shows only when a session exists; a missing session or display size reads
        // N/A.
        owner.previewStatuses()[CheckType.CAMERA_PREVIEW.ordinal] =
            "Preview: ${
                info.session?.let {
                    "${info.previewSize?.width} x ${info.previewSize?.height}"
                } ?: "N/A"
            } Display: ${
                info.displaySize?.let { size ->
                    "${size.width} x ${size.height}"
                } ?: "N/A"
            }"
        owner.sendInfo("cameraInfo")
    }
}
