// Stands in for the calendar library's 1.x view (com.kizitonwose.calendarview), which no registry
// serves (its 2.x has other names and types): a vertical list of months, each a header and its weeks
// of day cells, inflated from the layouts given as cv_dayViewResource and cv_monthHeaderResource.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Setting a binder does not rebind shown months in this stub, unlike the library, which
     * refreshes its views; call notifyCalendarChanged.
     */
    var dayBinder: DayBinder<*>? = null
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null

    private var dayViewResource = 0
    private var monthHeaderResource = 0
    private var monthPadding = intArrayOf(0, 0, 0, 0)
    private var months: List<CalendarMonth> = emptyList()

    init {
        // Only these two attributes are read; the library's others, such as cv_monthFooterResource
        // and cv_orientation, are ignored in this stub.
        val names = listOf("cv_dayViewResource", "cv_monthHeaderResource")
        val ids = names.map { resources.getIdentifier(it, "attr", context.packageName) }
        val sorted = ids.sorted()
        val values = context.obtainStyledAttributes(attrs, sorted.toIntArray())
        dayViewResource = values.getResourceId(sorted.indexOf(ids[0]), 0)
        monthHeaderResource = values.getResourceId(sorted.indexOf(ids[1]), 0)
        values.recycle()
        layoutManager = LinearLayoutManager(context)
        adapter = MonthAdapter()
    }

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { it <= endMonth }
            .map { month(it, firstDayOfWeek) }
            .toList()
        notifyCalendarChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) scrollToPosition(index)
    }

    fun setMonthPadding(start: Int = monthPadding[0], top: Int = monthPadding[1], end: Int = monthPadding[2], bottom: Int = monthPadding[3]) {
        monthPadding = intArrayOf(start, top, end, bottom)
        notifyCalendarChanged()
    }

    /** Binds every day and month again. */
    @Suppress("NotifyDataSetChanged")
    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun month(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = yearMonth.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val start = first.minusDays(lead.toLong())
        val cells = lead + yearMonth.lengthOfMonth()
        val weeks = (cells + 6) / 7
        val days = (0 until weeks * 7).map { offset ->
            val date = start.plusDays(offset.toLong())
            val owner = when {
                date.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                YearMonth.from(date) == yearMonth -> DayOwner.THIS_MONTH
                else -> DayOwner.NEXT_MONTH
            }
            CalendarDay(date, owner)
        }
        return CalendarMonth(yearMonth, days.chunked(7))
    }

    /** A month's view: the header, then one row of seven day cells for each week. */
    private class MonthHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: ViewContainer? = null
        val days = mutableListOf<ViewContainer>()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val inflater = LayoutInflater.from(holder.root.context)
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            val binder = dayBinder as DayBinder<ViewContainer>?
            holder.root.removeAllViews()
            holder.days.clear()
            holder.root.setPadding(monthPadding[0], monthPadding[1], monthPadding[2], monthPadding[3])
            if (monthHeaderResource != 0 && headerBinder != null) {
                val view = inflater.inflate(monthHeaderResource, holder.root, false)
                holder.root.addView(view)
                holder.header = headerBinder.create(view).also { headerBinder.bind(it, month) }
            }
            month.weekDays.forEach { week ->
                val row = LinearLayout(holder.root.context).apply { orientation = LinearLayout.HORIZONTAL }
                holder.root.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                // Each bind inflates new cells and calls create again, unlike the library, which
                // creates each cell once and later only binds it.
                week.forEach { day ->
                    val view = inflater.inflate(dayViewResource, row, false)
                    row.addView(view, LinearLayout.LayoutParams(0, view.layoutParams.height, 1f))
                    if (binder != null) holder.days += binder.create(view).also { binder.bind(it, day) }
                }
            }
        }
    }
}
