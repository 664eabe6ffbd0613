/*
 * Publishes a chosen preview size and then the session's focal length on the owner's flows,
 * logging the calling scope first.
 */
package com.jallelor.sdk.constants

import android.util.Size
import com.jallelor.sdk.cameray.CameraSession
import com.jallelor.sdk.model.SetFocalLength
import com.jallelor.sdk.utils.logState
import kotlinx.coroutines.CoroutineScope

internal class PreviewSizeEmitter(private val owner: CameraScope, private val size: Size, private val camera: CameraSession ) {

    suspend operator fun invoke(scope: CoroutineScope) {
        scope.logState()
        owner.previewSizes.emit(size)
        // Runs only after the size emit returns, since emit suspends.
        owner.errorFlow.emit(SetFocalLength(camera.focalLength().toFloat()))
    }
}
