/*
 * Copies a PreviewTransform's scale and offset values into four float uniforms of a shader
 * program. setViewport and setBounds change the transform, and bindTransform uploads whatever
 * state they last left, so bind after updating.
 */
package com.jallelor.sdk.render

import android.graphics.Rect
import android.util.Size
import com.jallelor.sdk.floatmath.PreviewTransform

internal class TransformBinder : UniformHelper() {

    private val state = PreviewTransform()

    fun setViewport(width: Int, height: Int) {
        state.setScaleRatio(width, height)
    }

    /**
     * Looks up each location by name on every call, so the shader must declare scaleX, scaleY,
     * offsetX and offsetY.
     */
    fun bindTransform(program: Int) {
        setUniform1f(
            getUniformLocation(program, "scaleX"), state.scaleX
        )
        setUniform1f(
            getUniformLocation(program, "scaleY"), state.scaleY
        )
        setUniform1f(
            getUniformLocation(program, "offsetX"), state.offsetX
        )
        setUniform1f(
            getUniformLocation(program, "offsetY"), state.offsetY
        )
    }

    val scaleX: Float
        get() = state.scaleX

    val offsetY: Float
        get() = state.offsetY

    fun setBounds(bounds: Rect, size: Size) {
        state.fitToRect(bounds, size)
    }

    companion object
}
