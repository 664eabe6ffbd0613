/*
 * Derives two radii from a width and height and uploads them as float uniforms; both stay 1.0
 * until setSize is called.
 */
package com.jallelor.sdk.render

import kotlin.math.pow
import kotlin.math.sqrt

internal class RingRadii : UniformHelper() {
    companion object {
    }

    @JvmField
    var innerRadius: Float = 1.0f
    @JvmField
    var outerRadius: Float = 1.0f

    fun setSize(w: Int, h: Int) {
        // Width divided by 1.5, e.g. w = 300 gives 200.
        this.innerRadius =
            w.toFloat() / 0.75f / 2.0f
        // Half the diagonal, e.g. 300 x 400 gives sqrt(150² + 200²) = 250.
        this.outerRadius =
            sqrt((w.toFloat() / 2f).toDouble().pow(2.0) + (h.toFloat() / 2f).toDouble().pow(2.0)).toFloat()
    }

    fun writeRadii(program: Int) {
        setUniform1f(
            getUniformLocation(program, "innerRadius"), this.innerRadius
        )
        setUniform1f(
            getUniformLocation(program, "outerRadius"), this.outerRadius
        )
    }
}
