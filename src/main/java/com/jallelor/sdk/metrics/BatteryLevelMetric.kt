/*
 * Writes the battery capacity percentage, read from BatteryManager on each call, under the
 * metric's key.
 */
package com.jallelor.sdk.metrics

import android.content.Context
import android.os.BatteryManager
import org.json.JSONObject

internal class BatteryLevelMetric(context: Context) : MessageBase("battery_level") {
    private val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    override fun writeTo(o: Any) {
        // Any argument that is not a JSONObject throws ClassCastException.
        o as JSONObject
        o.put(key, batteryLevel)
    }
    private val batteryLevel: Int
        get() = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}
