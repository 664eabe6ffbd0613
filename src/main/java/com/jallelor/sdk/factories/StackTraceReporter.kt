/*
 * Adds the current stack trace as a JSON array of strings under the reporter's key, without using
 * any feed.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.metrics.MessageBase
import com.jallelor.sdk.utils.CurrentStack
import org.json.JSONArray
import org.json.JSONObject

internal class StackTraceReporter(eventTypes: Set<EventType>) : MessageBase("stacktrace", eventTypes) {

    override fun appendTo(json: JSONObject) = this.fillStackTrace(json)

    private fun fillStackTrace(json: JSONObject) {
        CurrentStack.stackTrace?.apply {
            // Each element becomes text through toString. A null trace adds nothing.
            json.put(key, JSONArray(map { it.toString() }))
        }
    }
}
