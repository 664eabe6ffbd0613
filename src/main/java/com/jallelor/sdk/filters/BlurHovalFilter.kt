/*
 * Builds a filter from the default vertex shader and a blur-with-hoval fragment shader. The first
 * activation does a one-time setup that also hands the program to a BezierCurves overlay pass, and
 * later activations run a different trio of inherited calls.
 */
package com.jallelor.sdk.filters

import android.content.Context

import com.jallelor.sdk.R
import com.jallelor.sdk.render.BezierCurves
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.shader.ShaderLoader

internal class BlurHovalFilter(context: Context, callbacks: CameraCallbacks) : Task2(callbacks) {

    /**
     * Set at the end of the first activate, so every later call skips the setup branch.
     */
    private var on = false
    private val overlayPass = BezierCurves()

    init {
        index = ShaderLoader.loadProgram(context, R.raw.vertex_default, R.raw.fragment_blur_with_hoval)
    }

    override fun activate() {
        // set up parameters
        if (!on) {
            overlayPass.writeParams(index)
            invokeReturn()
            invokeBoolean()
            invokeDefault()
            on = true
            return
        }
        invokeThrows()
        invokeExtends()
        invokeTransient()
    }

    companion object
}
