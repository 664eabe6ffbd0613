/*
 * Loads the default vertex shader with a vignette fragment shader, and makes its two inherited
 * setup calls only on the first activation.
 */
package com.jallelor.sdk.filters

import android.content.Context

import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.shader.ShaderLoader

internal class VignetteFilter(context: Context, callbacks: CameraCallbacks) : Task2(callbacks) {

    /**
     * Once true, later activate calls do nothing.
     */
    private var on = false

    init {
        index = ShaderLoader.loadProgram(context, R.raw.vertex_default, R.raw.fragment_vignette)
    }

    override fun activate() {
        // set up parameters
        if (!on) {
            invokeReturn()
            invokeStatic()
            on = true
        }
    }
}
