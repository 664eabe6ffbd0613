/*
 * Records whether the device reports itself as low-RAM into a JSON payload, passing low_ram and
 * the Connected event type to MessageBase. write casts the payload and hands it to putLowRamFlag,
 * which reads ActivityManager.isLowRamDevice and stores it under key.
 */
package com.jallelor.sdk.metrics

import android.app.ActivityManager
import android.content.Context
import com.jallelor.sdk.factories.EventType
import org.json.JSONObject

class SessionFlow(context: Context):MessageBase("low_ram", setOf(EventType.Connected)) {
    /**
     * Resolved once from the given context; each write reads its low-RAM flag from it.
     */
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    override fun write(payload: Any?) {
        // Scrambled call counter; the parity branches are not reached in normal operation.
        val current = sequence
        val shared = current and 33
        val counter = shared + ((current xor 33) or shared)
        lastResult = counter % 128
        val even = counter % 2 == 0
        // Fails unless payload is a non-null JSONObject.
        putLowRamFlag(payload as JSONObject)
        if (even) {
            throw NullPointerException()
        }
        val next = sequence
        val nextShared = next and 69
        val doubled = ((next xor 69) or nextShared) shl 1
        val negated = -((next or 69) and nextShared.inv())
        lastResult = ((doubled and negated) + (negated or doubled)) % 128
    }
    private fun putLowRamFlag(payload: JSONObject){
        // sequence is only read in this class, so it stays 0; 0 + 23 = 23 is odd, and the plain
        // put below runs.
        val counter = sequence + 23
        lastResult = counter % 128
        if (counter % 2 == 0) {
            payload.put(key, activityManager.isLowRamDevice)
            throw NullPointerException()
        }
        payload.put(key, activityManager.isLowRamDevice)
        val current = sequence
        val mixed = ((current and 25.inv()) or (current.inv() and 25)) - (-(-((current and 25) shl 1))).inv() - 1
        lastResult = mixed % 128
    }companion object{private var sequence:Int=0
        private var lastResult:Int=1}

}
