/*
 * Compiles the default vertex shader with the round-corners mask fragment shader into index; run
 * calls invokeContinue once, then invokeAbstract every run.
 */
package com.jallelor.sdk.filters

import android.content.Context
import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.texture.TextureIdSource

/**
 * A [Task2] that rounds the corners of the output image
 */
internal class RoundCornersEffect(
    context: Context,
    cameraCallbacks: CameraCallbacks
) : Task2(cameraCallbacks) {

    private var on = false
    init {
        index = TextureIdSource.createProgram(
            context, R.raw.vertex_default, R.raw.fragment_round_corners_mask
        )
    }

    override fun run() {
        // The on flag limits invokeContinue to the first run.
        if (!on) {
            invokeContinue()
            on = true
        }

        invokeAbstract()
    }
}
