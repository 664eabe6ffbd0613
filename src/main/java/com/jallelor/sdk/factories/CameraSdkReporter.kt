/*
 * Writes the current camera's name into the outgoing JSON under the reporter's key, for the event
 * types given at construction.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.cameray.CameraInfo
import com.jallelor.sdk.metrics.TypedMessage
import org.json.JSONObject

internal class CameraSdkReporter(
        feed: Feed<CameraInfo?>,
        eventTypes: Set<EventType>
) : TypedMessage<CameraInfo?>("camera_sdk", feed, eventTypes) {

    override fun appendTo(json: JSONObject) = this.fillCameraName(json)

    private fun fillCameraName(json: JSONObject) {
        // With no camera value, the JSON is left unchanged instead of getting a null entry.
        this.source.value?.apply {
            json.put(this@CameraSdkReporter.key, this.name())
        }
    }
}
