/*
 * Forwards each FrameResult delivered to this ResultListener onto the owner's stage frame results
 * through tryPublish.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.FrameResult
import com.jallelor.sdk.preview.ResultListener

internal class FrameSubscriber(private val owner: StatsEventCollector) : ResultListener {

    override fun onResult(result: FrameResult) {
        this.owner.stage.frameEvents().results().tryPublish(result)
    }
}
