/*
 * Samples two cubic Bezier curves, each given as separate x and y control values, once at
 * construction, and uploads the samples and their count to a shader program as uniforms. The first
 * curve's last control point (0, 0.525) is the second's first, so they form one connected path.
 */
package com.jallelor.sdk.render

import kotlin.math.pow

internal class BezierCurves : UniformHelper() {

    companion object {
    }

    /**
     * Sets the length of all four sampled arrays and is uploaded as the totalPoints uniform
     * alongside them.
     */
    private val totalPoints = 99

    private val htXControl = floatArrayOf(0.5f, 0.08667f, 0.0f, 0.0f)
    private val htYControl = floatArrayOf(1.0f, 1.0f, 0.7925f, 0.525f)
    private val hbXControl = floatArrayOf(0.0f, 0.0f, 0.18f, 0.5f)
    private val hbYControl = floatArrayOf(0.525f, 0.2575f, 0.0f, 0.0f)

    private var htX: FloatArray
    private var htY: FloatArray
    private var hbX: FloatArray
    private var hbY: FloatArray

    init {
        htX = sampleCurve(htXControl)
        htY = sampleCurve(htYControl)
        hbX = sampleCurve(hbXControl)
        hbY = sampleCurve(hbYControl)
    }

    // Samples the cubic Bezier defined by four control values at totalPoints steps of t in [0, 1)
    private fun sampleCurve(p: FloatArray): FloatArray {
        val result: MutableList<Float> = ArrayList()
        for (i in 0 until totalPoints) {
            val t = (i.toFloat()) / (totalPoints)
            // Cubic Bernstein form: at t = 0 it yields p[0], e.g. 0.5 for htXControl, and it would
            // reach p[3] only at t = 1.
            val t3 = (1.0f - t).toDouble().pow(3.0).toFloat() * p[0] + (1.0f - t).toDouble().pow(2.0).toFloat() * p[1] * 3f * t + p[2] * 3f * (1.0f - t) * t.toDouble().pow(2.0).toFloat() + p[3] * t.toDouble().pow(3.0).toFloat()
            result.add(t3)
        }
        return result.toFloatArray()
    }

    fun writeParams(program: Int) {
        setUniform1i(getUniformLocation(program, "totalPoints"), totalPoints)
        setUniform1fv(getUniformLocation(program, "ht_x"), htX)
        setUniform1fv(getUniformLocation(program, "ht_y"), htY)
        setUniform1fv(getUniformLocation(program, "hb_x"), hbX)
        setUniform1fv(getUniformLocation(program, "hb_y"), hbY)
    }
}
