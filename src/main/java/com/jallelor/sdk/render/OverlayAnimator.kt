/*
 * Animates an oval overlay that grows for half a second after it starts, then sends the oval's
 * size and position to a shader program. update() turns the time since the first update after
 * setRunning(true) into progress capped at 0.5, and rebuilds the layout only when that progress
 * changes. applyParameters writes the result as uniforms, so setSize should come first.
 */
package com.jallelor.sdk.render

import android.util.Size
import kotlin.math.min

class OverlayAnimator : UniformHelper() {

    companion object

    @JvmField
    var running = false
    private var height = 0
    private var width = 0
    @JvmField
    var startMillis = 1L
    private var startTime = 0L
    private var elapsed = 0f
    private var baseScale = 0f
    private var progress = 0f
    private var targetScale = 0.9f
    private var center: FloatArray = floatArrayOf(0f, 0f)
    private var size = floatArrayOf(0f, 0f)

    private fun updateElapsed() {
        if (running) {
            val now = System.currentTimeMillis()
            val dt = (now - startMillis) / 1e3f
            if (startTime == 0L) startTime = now
            // Time is counted from the first update, not from setRunning. For example, if the
            // first update is 0.2 s after start, an update 0.7 s after start gives 0.5.
            elapsed = dt - (startTime - startMillis) / 1e3f
        }
    }

    private fun recalculateLayout() {
        // With the default 0.9, the oval grows from 0.9 to 1.4 of the fitted side.
        val newBase = targetScale + progress
        if (newBase != baseScale) {
            baseScale = newBase
            val size = Size(width, height)
            // The oval keeps a 0.75 width-to-height ratio and is fitted to the shorter side.
            if (size.width / size.height.toFloat() <= 1.0) {
                this.size[0] = size.width * baseScale
                this.size[1] = this.size[0] / 0.75f
            } else {
                this.size[1] = size.height * baseScale
                this.size[0] = this.size[1] * 0.75f
            }
            // This is the top-left offset as a fraction of each side. For 720x1280 at 0.9, the
            // oval is 648x864, so the offset is 0.05, 0.1625.
            val cy = (size.height / 2f - this.size[1] / 2f) / size.height
            val cx = (size.width / 2f - this.size[0] / 2f) / size.width
            this.center[0] = cx
            this.center[1] = cy
        }
    }

    private fun computeProgress(): Float {
        return min(elapsed, 0.5f)
    }

    fun update() { updateElapsed(); val newProgress = computeProgress(); if (progress != newProgress) { progress = newProgress; recalculateLayout() } }

    fun isRunning() = running

    fun setTargetScale(value: Float){ this.targetScale = value }

    fun setRunning(value: Boolean){
        // Only a false-to-true change resets the clock, so repeated true calls keep the animation
        // going.
        if(!running && value){
            startMillis = System.currentTimeMillis()
            startTime = 0L
            elapsed = 0f
        }
        running = value
    }

    fun setSize(w: Int, h: Int) {
        // NaN never equals newBase, so the layout is always rebuilt here.
        width = w; height = h; baseScale = Float.NaN; recalculateLayout()
    }

    fun applyParameters(program: Int){
        setUniform2f(getUniformLocation(program, "hovalSize"), size[0], size[1])
        setUniform2f(getUniformLocation(program, "hovalOffset"), center[0], center[1])
        setUniform1f(getUniformLocation(program, "hovalRelativeWidth"), baseScale)
        setUniform1f(getUniformLocation(program, "animationDuration"), 0.6f)
    }
}
