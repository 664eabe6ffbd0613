/*
 * Uploads a fixed threshold of 1.0 and a two-float window offset, taken from the last setOffsets
 * call, to a program's uniforms.
 */
package com.jallelor.sdk.render

/**
 * Sets the threshold and window uniforms.
 */
class WindowUniformSetter : UniformHelper() {
    private var offsets = floatArrayOf()
    fun applyWindow(program: Int) {
        setUniform1f(getUniformLocation(program, "threshold"), 1.0f)
        // Offsets starts empty, so setOffsets must run before this or the indexing throws.
        setUniform2f(getUniformLocation(program, "uWindow"), offsets[0], offsets[1])
    }

    fun setOffsets(left: Int, top: Int) {
        offsets = floatArrayOf(left.toFloat(), top.toFloat())
    }

    companion object
}
