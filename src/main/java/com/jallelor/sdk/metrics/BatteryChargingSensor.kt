/*
 * Reports whether the device is charging as one Boolean, stored under the key inherited from
 * MessageBase in the JSON object passed to collectData.
 */
package com.jallelor.sdk.metrics

import android.annotation.TargetApi
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import org.json.JSONObject

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
internal class BatteryChargingSensor(context: Context) : MessageBase("battery_charging") {
    private val batteryManager: BatteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    override fun collectData(data: JSONObject) {
        putChargingState(data)
    }

    private fun putChargingState(data: JSONObject) {
        data.put(key, isCharging)
    }

    @get:TargetApi(Build.VERSION_CODES.M)
    private val isCharging: Boolean
        get() {
            // BatteryManager.isCharging exists only from API 23, so older devices report false
            // instead of calling it.
            return if (Build.VERSION.SDK_INT >= 23) {
                batteryManager.isCharging
            } else {
                false
            }
        }
}
