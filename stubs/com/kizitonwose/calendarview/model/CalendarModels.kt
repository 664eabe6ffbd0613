// Stands in for the calendar library's 1.x model (com.kizitonwose.calendarview), which no registry
// serves: the days and months the calendar view shows, with only the members the app reads.
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

/** Which month a cell's day belongs to: the month shown, or the one before or after it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

/** A month with its weeks, each seven days from the calendar's first day of the week. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
