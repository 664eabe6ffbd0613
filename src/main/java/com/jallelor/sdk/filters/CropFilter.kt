/*
 * Loads the crop vertex and fragment shaders into the inherited index at construction, and each
 * activate makes the single inherited invokeSwitch call.
 */
package com.jallelor.sdk.filters

import android.content.Context

import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.shader.ShaderLoader

internal class CropFilter(context: Context, callbacks: CameraCallbacks) : Task2(callbacks) {

    init {
        index = ShaderLoader.loadProgram(context, R.raw.vertex_crop, R.raw.fragment_crop)
    }

    override fun activate() {
        invokeSwitch()
    }
}
