/*
 * Reads the current epoch milliseconds through a Calendar set to UTC.
 */
package com.jallelor.sdk.routing

import java.util.Calendar
import java.util.TimeZone

object UtcClock {

    @JvmStatic
    fun getUtcTimeMillis(): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
}
