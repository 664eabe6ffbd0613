package com.dorvobex.lite.data.local.database

import java.util.Calendar

// Day of week of the following day, counted like apiDayOfWeek
val Calendar.nextApiDayOfWeek get() = get(Calendar.DAY_OF_WEEK).rem(7)

// Day of week counted from Sunday = 0
val Calendar.apiDayOfWeek get() = this[Calendar.DAY_OF_WEEK] - 1

/**
 * Minutes since midnight, from 0 to 1439; for example 14:30 gives 14 * 60 + 30 = 870.
 */
val Calendar.minuteOfDay get() = this[Calendar.HOUR_OF_DAY] * 60 + this[Calendar.MINUTE]
