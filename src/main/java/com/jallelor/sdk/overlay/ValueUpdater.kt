package com.jallelor.sdk.overlay

import kotlin.jvm.internal.Ref

internal class ValueUpdater(
    private val view: FaceOverlayView,
    private val state: Ref.FloatRef
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        updateValue(value)
    }

    fun updateValue(value: Float) {
        view.currentPath = view.basePoint.toPath(value)
        // Keep the last applied value in the shared holder
        state.element = value
        view.invalidate()
    }
}
