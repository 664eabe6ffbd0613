/*
 * Stores a width and height and uploads them as the iResolution vec3 uniform, with the third
 * component fixed at 1.0.
 */
package com.jallelor.sdk.render

import android.util.Size

internal class ResolutionBinder : UniformHelper() {

    private lateinit var size: Size

    fun setSize(width: Int, height: Int) {
        size = Size(width, height)
    }

    /**
     * Call setSize first: size is lateinit, so reading it before then throws.
     */
    fun bindResolution(program: Int) {
        setUniform3f(
            getUniformLocation(
                program,
                "iResolution"
            ),
            size.width.toFloat(),
            size.height.toFloat(),
            1.0f
        )
    }

    companion object
}
