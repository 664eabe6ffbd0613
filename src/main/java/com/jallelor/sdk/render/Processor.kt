package com.jallelor.sdk.render

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Size
import com.jallelor.sdk.utils.RectUtils

internal class Processor : UniformHelper() {

    /**
     * RGBA in the 0..1 range; alpha stays 1 because setMaskColor discards the color's own alpha.
     */
    private var maskColor: FloatArray = floatArrayOf(0f, 0f, 0f, 1f)
    private var left = 1f
    private var right = 0f
    private var top = 1f
    private var bottom = 0f
    private var fitWidth = 1f
    private var fitHeight = 0f

    private var cornerRadius = 0f

    /**
     * Stores the scale from RectUtils.fitScale, which updateBounds reads later, and the horizontal
     * offset; top and bottom change only in updateBounds.
     */
    fun updateFit(framewidth: Int, frameheight: Int, boundswidth: Int, boundsheight: Int) {
        val frame = Size(framewidth, frameheight)
        val bounds = Size(boundswidth, boundsheight)
        val fit = RectUtils.fitScale(frame, bounds)
        fitWidth = fit[0]
        fitHeight = fit[1]
        val offset = RectUtils.fitOffset(frame, bounds)
        left = offset[0]
        right = offset[1]
    }

    fun animateIn() {
        ValueAnimator.ofFloat(0f, 0.1f).apply {
            duration = 400
            addUpdateListener { animation -> cornerRadius = animation.animatedValue as Float }
            // The start is posted to the main looper so the animator runs on a looper thread,
            // whatever thread calls this; cornerRadius reaches the shader at the next
            // applyAttributes.
            Handler(Looper.getMainLooper()).post { start() }
        }
    }

    // Interpolates the vertical image bounds and adjusts them where they leave the unit range.
    fun updateBounds(x: Float, y: Float) {
        val tw: Float
        val th: Float
        tw = RectUtils.interpolate(fitWidth, x, y)
        th = RectUtils.interpolate(fitHeight, x, y)
        top = tw
        bottom = th
        // Example: tw 1.2 and th 0.3 give top 0.7 and bottom 0.3; tw 0.6 and th 0.5 give top 0.5;
        // tw 0.8 and th 0.1 give bottom 0.2.
        if (tw >= 1f && th <= 0f) {
            top = 1f
            bottom = 0f
        } else if (tw >= 1f) {
            top = 1f - th
        } else if (th > 0f && 1f - tw <= th) {
            top = 1f - th
        } else {
            bottom = 1f - tw
        }
    }

    /**
     * Looks up every uniform location by name on each call and sends the cached values.
     */
    fun applyAttributes(program: Int) {
        setUniform1f(getUniformLocation(program, "imageTop"), top)
        setUniform1f(getUniformLocation(program, "imageBottom"), bottom)
        setUniform1f(getUniformLocation(program, "imageLeft"), left)
        setUniform1f(getUniformLocation(program, "imageRight"), right)
        setUniform1f(getUniformLocation(program, "cornerRadius"), cornerRadius)
        setUniform4f(getUniformLocation(program, "maskColor"), maskColor[0], maskColor[1], maskColor[2], maskColor[3])
    }

    fun setMaskColor(color: Int) {
        // Each 0..255 channel is divided by 255, so 128 becomes about 0.502.
        maskColor = floatArrayOf(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1f)
    }

    companion object Defaults
}
