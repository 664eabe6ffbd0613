/*
 * Loads a lite Sobel fragment shader with the default vertex shader, and runs its inherited
 * parameter setup only on the first activation.
 */
package com.jallelor.sdk.filters

import android.content.Context

import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.shader.ShaderLoader

internal class SobelLiteFilter(context: Context, callbacks: CameraCallbacks) : Task2(callbacks) {

    /**
     * Becomes true after the first activate, so invokeFinally runs once per instance.
     */
    private var on = false

    init {
        index = ShaderLoader.loadProgram(context, R.raw.vertex_default, R.raw.fragment_sobel_lite)
    }

    override fun activate() {
        // set up parameters
        if (!on) {
            invokeFinally()
            on = true
        }
    }
}
