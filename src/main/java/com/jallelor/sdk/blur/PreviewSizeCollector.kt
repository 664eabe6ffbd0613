/*
 * Forwards each camera preview size a flow emits to the owner's frame renderer, logging the
 * scope's state twice beforehand.
 */
package com.jallelor.sdk.blur

import android.util.Size
import com.jallelor.sdk.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class PreviewSizeCollector(private val scope: CoroutineScope, private val owner: Processor) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        CoroutineUtils.logState(scope)
        "Camera previewSize received " + value
        CoroutineUtils.logState(scope)
        // The renderer is updated on the main thread whatever dispatcher collects the flow.
        withContext(Dispatchers.Main) { owner.frameRenderer.setPreviewSize(value) }
    }
}
