/*
 * Reports the sent-byte total under the reporter's key. Unlike the other reporters, it passes no
 * event types to its base.
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.boolean_state.AtomicCounter
import com.jallelor.sdk.boolean_state.Feed
import com.jallelor.sdk.metrics.TypedMessage
import org.json.JSONObject

internal class SentBytesReporter(feed: Feed<AtomicCounter>) :
        TypedMessage<AtomicCounter>("total_sent_bytes", feed) {
    override fun appendTo(json: JSONObject) = this.fillSentBytes(json)
    private fun fillSentBytes(json: JSONObject) {
        this.source.value?.apply {
            // The count is read when appendTo runs, so the entry shows the value at that moment.
            json.put(this@SentBytesReporter.key, this.counter.get())
        }
    }
}
