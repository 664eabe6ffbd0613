package com.jallelor.sdk.filters

import android.content.Context
import com.jallelor.sdk.R
import com.jallelor.sdk.render.CameraCallbacks
import com.jallelor.sdk.texture.TextureIdSource

/**
 * A [Task2] using the crop vertex shader with the composed fragment shader
 */
internal class CropComposedEffect(
    context: Context, cameraCallbacks: CameraCallbacks
) : Task2(cameraCallbacks) {

    private var on = false
    init {
        index = TextureIdSource.createProgram(
            context, R.raw.vertex_crop, R.raw.fragment_composed_lite
        )
    }

    override fun run() {
        invokeSwitch()
        invokePrivate()
        // One-time setup on the first run
        if (!on) {
            invokeReturn()
            invokePackageProtected()
            applyState()
            on = true
        }
    }

    /**
     * Always reports active, whatever the state of on.
     */
    override fun isActive(): Boolean {
        return true
    }
}
