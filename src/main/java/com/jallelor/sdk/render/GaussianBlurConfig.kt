/*
 * Holds the settings for a blur shader: a 7×7 Gaussian kernel built once at construction, per-axis
 * sample offsets, and a BLUR/CLEAR mode that drives innerBlurFactor. uploadUniforms pushes all of
 * these to a GL program through UniformHelper. Call setMode before setInnerBlurFactor, and
 * setBlurOffsets before uploading.
 */
package com.jallelor.sdk.render

import com.jallelor.sdk.constants.ColorScheme.ViewConfig
import kotlin.math.E
import kotlin.math.PI
import kotlin.math.pow

class GaussianBlurConfig : UniformHelper() {
    companion object

    @JvmField
    var innerBlurFactor: Float = 0f
    private val radius = 3
    /**
     * The kernel holds 49 floats, stored row-major at index y * 7 + x.
     */
    private val size = radius * 2 + 1
    private var kernel = FloatArray(size * size)
    /**
     * Both offsets stay at -1 until setBlurOffsets runs.
     */
    private var blurXOffset = -1.0f
    private var blurYOffset = -1.0f
    private var mode = ViewConfig.CLEAR

    init {
        computeKernel()
    }

    /**
     * Ignored unless the mode is BLUR, so setMode(BLUR) must come first.
     */
    fun setInnerBlurFactor(f: Float) {
        if (mode == ViewConfig.BLUR) {
            innerBlurFactor = f
        }
    }

    fun setMode(viewConfig: ViewConfig) {
        mode = viewConfig

        innerBlurFactor = when (viewConfig) {
            ViewConfig.BLUR -> 1f
            ViewConfig.CLEAR -> 0f
        }
    }

    private fun computeKernel() {
        val kernelMatrix = Array(size) { DoubleArray(size) }
        // Weights not above 60% of the centre weight are dropped before normalising.
        val threshold = gaussianWeight(0, 0) * 0.6
        // With sigma 3, a cell passes only when exp(-r²/18) > 0.6, that is x² + y² ≤ 9, which
        // keeps 29 of the 49 cells.
        var sum = 0.0
        for (y in -radius..radius) {
            for (x in -radius..radius) {
                kernelMatrix[y + radius][x + radius] = gaussianWeight(x, y).let { value ->
                    if (value > threshold) value else 0.0
                }.also { value ->
                    sum += value
                }
            }
        }
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Dividing by the sum makes the kept weights add up to 1, so the 1/(2πσ²) factor
                // cancels out.
                kernelMatrix[y][x] /= sum
                kernel[y * size + x] = kernelMatrix[y][x].toFloat()
            }
        }
    }

    private fun gaussianWeight(x: Int, y: Int): Double {
        val sigma = 3.0
        return E.pow(-(x * x + y * y) / (2.0 * sigma * sigma)) / (2.0 * PI * sigma * sigma)
    }

    fun uploadUniforms(program: Int) {
        UniformHelper.setUniform1fv(UniformHelper.getUniformLocation(program, "kernel"), kernel)
        UniformHelper.setUniform1f(UniformHelper.getUniformLocation(program, "blurXOffset"), blurXOffset)
        UniformHelper.setUniform1f(UniformHelper.getUniformLocation(program, "blurYOffset"), blurYOffset)
        uploadInnerBlurFactor(program)
    }

    fun setBlurOffsets(width: Int, height: Int) {
        // The integer division runs first: a width of 1080 gives 1080 / 480 = 2, so the offset is
        // 5.0, and any width under 480 gives 0.
        blurXOffset = width / 480 * 2.5f
        blurYOffset = height / 640 * 2.5f
    }

    fun isBlurring() = mode == ViewConfig.BLUR

    /**
     * Can be called alone to refresh only the factor after setInnerBlurFactor or setMode.
     */
    fun uploadInnerBlurFactor(program: Int) {
        UniformHelper.setUniform1f(UniformHelper.getUniformLocation(program, "innerHovalBlurFactor"), innerBlurFactor)
    }
}
