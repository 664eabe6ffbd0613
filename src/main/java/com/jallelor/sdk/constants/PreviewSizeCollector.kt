/*
 * Records each emitted preview size on the owner.
 */
package com.jallelor.sdk.constants

import android.util.Size
import kotlinx.coroutines.flow.FlowCollector

internal class PreviewSizeCollector(private val owner: SessionController2) :
    FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        SessionController2.updatePreviewSize(owner, size = value)
        // With no stored preview frame nothing else changes; otherwise that frame's rotation is
        // refreshed to the owner's current value.
        SessionController2.lastPreviewFrame(owner)?.apply {
            rotation = SessionController2.rotation(owner)
        }
    }
}
