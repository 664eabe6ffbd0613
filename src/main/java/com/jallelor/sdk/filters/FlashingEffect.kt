/*
 * Compiles the default vertex and flashing fragment shaders into a program stored in index; run
 * does a one-time step, then per-run calls.
 */
package com.jallelor.sdk.filters

import android.content.Context
import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.texture.TextureIdSource

/**
 * A [Task2] that applies the default flashing effect
 */
internal class FlashingEffect(
    context: Context,
    cameraCallbacks: CameraCallbacks
) : Task2(cameraCallbacks) {

    private var on = false

    init {
        index = TextureIdSource.createProgram(
            context, R.raw.vertex_default, R.raw.fragment_flashing_lite
        )
    }

    override fun run() {
        // invokeReturn happens only on the first run, since on then stays true.
        if (!on) {
            invokeReturn()
            on = true
        }

        invokePrivate()
        applyState()
    }
}
