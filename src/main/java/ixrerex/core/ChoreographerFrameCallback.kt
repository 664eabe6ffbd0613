/*
 * Frame callback that posts itself to the Choreographer; interval handling and reporting are left
 * to FrameCallbackBase.
 */
package ixrerex.core

import android.view.Choreographer
import com.ixrerex.core.performance.FrameRateCallback

public class ChoreographerFrameCallback(
    interval: Long,
    frameRateCallback: FrameRateCallback
) : FrameCallbackBase(interval, frameRateCallback) {

    override val tag get() = ChoreographerFrameCallback::class.java.simpleName

    override fun scheduleFrame() {
        // Choreographer.getInstance is per thread and needs a Looper, so this must be called on a
        // Looper thread.
        Choreographer.getInstance().postFrameCallback(this)
    }
}
