/*
 * Defines the full-screen HTML in-app message type, whose JSON form is h0()'s result when that is
 * non-null, otherwise the superclass JSON tagged with this type's name.
 */
package app.inappmessage

import app.events.b2_2
import com.braze.models.inappmessage.e_2
import messaging.MessageType
import org.json.JSONException
import org.json.JSONObject

class HtmlFullInAppMessage : e_2 {
    constructor(jsonObject: JSONObject, brazeManager: b2_2) : super(jsonObject, brazeManager)

    constructor() : super()

    override fun forJsonPut(): JSONObject {
        val messageJson = h0()
        if (messageJson != null) {
            return messageJson
        }
        // Only reached when h0() gave null, so the type field is added here alone.
        val eventJson = super.forJsonPut()
        try {
            eventJson.put("type", H().name)
        } catch (e: JSONException) {
            // The json is returned without the type
        }
        return eventJson
    }

    override fun H(): MessageType {
        return MessageType.HTML_FULL
    }
}
