/*
 * Keeps a point set by the caller and a ProgressAnimator built over the bounds (0.1, 0.1) to (3.0,
 * 3.0), and on each updateTo uploads the point as uniform p and the animator's current values as
 * uniform q.
 */
package com.jallelor.sdk.render

import com.jallelor.sdk.break_.ProgressAnimator

internal class PointController : UniformHelper() {
    companion object {
        private val lowerBounds = floatArrayOf(0.1f, 0.1f)
        private val upperBounds = floatArrayOf(3.0f, 3.0f)
    }

    private val point = floatArrayOf(0.0f, 0.0f)

    private val tween = ProgressAnimator(
        lowerBounds,
        upperBounds
    )

    fun setPoint(x: Float, y: Float) {
        point[0] = x
        point[1] = y
    }

    fun reset() {
        tween.restart()
    }

    fun finish() {
        tween.advance()
    }

    fun setDuration(d: Long) {
        tween.elapsed = d
    }

    fun updateTo(program: Int) {
        val x: Float
        val y: Float
        run {
            // Only the first two entries of values are read, matching the two-element bounds.
            val value: FloatArray = this.tween.values
            x = value[0]
            y = value[1]
        }

        setUniform2f(
            getUniformLocation(program, "p"), this.point[0], this.point[1]
        )
        setUniform2f(
            getUniformLocation(program, "q"), x, y
        )
    }
}
