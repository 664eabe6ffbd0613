/*
 * Suspend block that withContext runs to push one progress value into the overlay's blur view.
 */
package com.jallelor.sdk.blur

import com.jallelor.sdk.model.FaceTracking
import kotlinx.coroutines.CoroutineScope

internal class BlurProgressUpdater(
    private val overlay: BlurController,
    private val progress: FaceTracking.ProgressValue
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Inverts the fraction, so 0.25 gives an inner blur of 0.75 and the blur falls as the
        // fraction rises.
        overlay.blurView.setInnerBlurProgress(1f - progress.fraction().toFloat())
    }
}
