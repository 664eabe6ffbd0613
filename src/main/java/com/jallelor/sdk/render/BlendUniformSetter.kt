/*
 * Holds a blend factor, 0.75 until setBlendAlpha changes it, and uploads it to the blendAlpha
 * uniform of the program passed to applyBlendAlpha.
 */
package com.jallelor.sdk.render

/**
 * Alpha blending helper.
 */
class BlendUniformSetter : UniformHelper() {
    private var blendAlpha = 0.75f

    fun setBlendAlpha(alpha: Float) {
        blendAlpha = alpha
    }

    fun applyBlendAlpha(program: Int) {
        val loc = getUniformLocation(program, "blendAlpha")
        setUniform1f(loc, blendAlpha)
    }

    companion object
}
