/*
 * Pairs the default vertex shader with a normalizing fragment shader, loading the program once in
 * the constructor into the inherited index field.
 */
package com.jallelor.sdk.filters

import android.content.Context

import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.shader.ShaderLoader

internal class NormalizingFilter(context: Context, callbacks: CameraCallbacks) : Task2(callbacks) {

    init {
        index = ShaderLoader.loadProgram(context, R.raw.vertex_default, R.raw.fragment_normalizing)
    }

    // nothing to set up for this shader
    override fun activate() {
    }
}
