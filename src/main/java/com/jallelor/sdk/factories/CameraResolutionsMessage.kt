package com.jallelor.sdk.factories

import android.util.Size
import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.metrics.TypedMessage
import org.json.JSONArray
import org.json.JSONObject

class CameraResolutionsMessage internal constructor(feed: Feed<List<Size>>, events: Set<EventType>) :
    TypedMessage<List<Size>>(
        "camera_supported_res", feed, events
    ) {

    // Writes the supported sizes as "WIDTHxHEIGHT" strings, only when the feed has a value.
    override fun writeData(job: JSONObject) {
        // A null feed value returns early, so the key is left out of the JSON instead of being
        // written as null.
        val data = feed.current as List<Size>? ?: return
        // A 1920 by 1080 size becomes "1920x1080", and an empty list writes an empty array.
        job.put(key, JSONArray(data.map { "${it.width}x${it.height}" }))
    }
}
