/*
 * Adapts a tap position into a focus request on the camera manager.
 */
package ixrerex.camerax

import com.ixrerex.camerax.CameraXManager

class FocusRequestFunction(private val cameraManager: CameraXManager) : (Int, Int) -> Unit {
    override fun invoke(x: Int, y: Int) {
        cameraManager.requestFocus(x, y)
    }
}
