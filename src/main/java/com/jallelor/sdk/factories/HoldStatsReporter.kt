/*
 * Copies the latest frame-capture result into a nested JSON object with six named fields, placed
 * under the reporter's key. Nothing is added while no result is present.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.FrameResult
import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.metrics.TypedMessage
import org.json.JSONObject

internal class HoldStatsReporter(feed: Feed<FrameResult>, eventTypes: Set<EventType>) : TypedMessage<FrameResult>("hold", feed, eventTypes) {
    override fun appendTo(json: JSONObject) = this.fillHoldStats(json)

    private fun fillHoldStats(json: JSONObject) {
        // The stats label lets the inner JSONObject block reach the result's fields, because
        // inside that block this refers to the new object.
        this.source.value?.apply stats@{
            // The outer label is needed for key, since the receiver here is the result.
            json.put(this@HoldStatsReporter.key, JSONObject().apply {
                put("frames_captured", this@stats.framesCaptured)
                put("best_frame", this@stats.bestFrame)
                put("max_queue_size", this@stats.maxQueueSize)
                put("final_queue_size", this@stats.finalQueueSize)
                put("blur_score_first_frame", this@stats.blurScoreFirstFrame)
                put("blur_score_best_frame", this@stats.blurScoreBestFrame)
            })
        }
    }

}
