/*
 * Counts the days left this month after today, e.g. the 24th of a 30-day month gives 6.
 */
package app.util

import java.util.Calendar

object DaysLeftCalculator {

    fun daysLeftInMonth(): Int {
        val calendar = Calendar.getInstance()
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        return daysInMonth - currentDay
    }
}
