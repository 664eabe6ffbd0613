/*
 * Writes a callback flag into a JSON object by storing CallbackValues.isCallback() under the key
 * from getKey().
 */
package com.jallelor.sdk.factories

import com.jallelor.sdk.CallbackValues
import com.jallelor.sdk.metrics.MessageBase
import org.json.JSONObject

class CallbackMessage internal constructor(headers: Set<EventType>) :
    MessageBase("is_callback", headers) {
    private fun putCallbackFlag(json: JSONObject) {
        json.put(
            getKey(),
            CallbackValues.isCallback()
        )
    }

    override fun onCallback(json: Any) {
        // The cast throws ClassCastException for any argument that is not a JSONObject.
        putCallbackFlag(json as JSONObject)
    }
}
