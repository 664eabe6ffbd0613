/*
 * Combines a size and an orientation into one Pair, the element type PreviewFrameEmitter collects.
 */
package com.jallelor.sdk.constants

import android.util.Size
import com.jallelor.sdk.cameray.Orientation

internal object SizeOrientationPairing {


    fun pairSizeOrientation(size: Size, orientation: Orientation): Pair<Size, Orientation> {
        val res = size to orientation
        return res
    }
}
