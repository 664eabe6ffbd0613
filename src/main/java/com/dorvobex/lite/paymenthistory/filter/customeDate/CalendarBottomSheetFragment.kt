/*
 * Shows a bottom-sheet calendar where the user picks either one date or a start and end date,
 * optionally limited to past-only or future-only days. newInstance puts the picker type and date
 * rule into the arguments, the chaining setters store the callback and month bounds, and
 * onViewCreated builds the weekday labels, month header, day binder and calendar in that order.
 * Each accepted day tap changes startDate and endDate, rebinds every visible day and refreshes the
 * header and buttons. The day binder reads those same two fields to choose text colour, the
 * selection circle and the band shape. Apply passes the selection to the matching callback and
 * then dismisses the sheet.
 */
package com.dorvobex.lite.paymenthistory.filter.customeDate

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.dorvobex.lite.R
import app.binding.CalendarDayBinding
import app.binding.CalendarDialogBinding
import app.binding.SingleTextViewBinding
import com.dorvobex.lite.viewBinding
import datepicker.DatePickerType
import datepicker.DateRule
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import app.util.DateFormats
import app.util.DebouncedClickListener
import app.util.dpToPxInt
import app.util.withAlpha

class CalendarBottomSheetFragment : BaseBottomSheetDialog() {

    /**
     * The binding resolves against contentView, so it can only be touched once the view exists;
     * every setup step below runs from onViewCreated or later.
     */
    private val dialogBinding by viewBinding(CalendarDialogBinding::bind) { contentView }
    override val layoutResId: Int = R.layout.bottom_dialog_calendar
    override val fullScreen: Boolean = false
    override val headerType: HeaderType = HeaderType.TITLE_HEADER
    override val showDivider: Boolean = true

    /**
     * ApplyClickListener invokes this only in RANGE mode and only when an end date is set, passing
     * the start and end dates in that order.
     */
    private var onRangeSelected: ((LocalDate, LocalDate) -> Unit)? = null
    private var onSingleSelected: ((LocalDate) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /**
     * startDate and endDate are the whole selection state. A start date alone is either a single
     * pick or a range still waiting for its end. DayClickListener sets endDate only in RANGE mode,
     * and only to a day strictly later than startDate.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    /**
     * Throws on first read if the fragment was built without newInstance, because of the non-null
     * assertion. The first read happens inside setupCalendar, through updateHeaderUi.
     */
    private val pickerType by lazy {
        this.requireArguments().getParcelable<DatePickerType>("ARG_DATE_PICKER_TYPE")!!
    }
    private val dateRule by lazy {
        this.requireArguments().getParcelable<DateRule>("ARG_DATE_PUCKER_RULE")!!
    }

    /**
     * Monday-first order, used both for the weekday labels and as the calendar's firstDayOfWeek,
     * so the two always line up.
     */
    private val daysOfWeek = daysOfWeek()
    /**
     * Both month bounds default to the current month. setMonthRange must be called before the
     * view is created, because setupCalendar reads them once.
     */
    private var firstMonth: YearMonth = YearMonth.now()
    private var lastMonth: YearMonth = YearMonth.now()
    /**
     * Captured once when the fragment is created; every rule check and the today highlight compare
     * against this value, not the live clock.
     */
    private val today = LocalDate.now()

    /**
     * Returns the fragment so it can be chained after newInstance.
     */
    fun setOnDateRangeSelected(callback: (LocalDate, LocalDate) -> Unit): CalendarBottomSheetFragment {
        this.onRangeSelected = callback
        return this
    }

    /**
     * Only stores the bounds; they take effect when setupCalendar passes them to the calendar's
     * setup call.
     */
    fun setMonthRange(
        startMonth: YearMonth,
        endMonth: YearMonth,
    ): CalendarBottomSheetFragment {
        this.firstMonth = startMonth
        this.lastMonth = endMonth
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val calendarTitle = resources.getString(R.string.calendar_title)
        this.setTitle(calendarTitle)

        this.setOnBackPressed {
            onCancel?.invoke()
            this.dismiss()
        }

        // setupCalendar runs last; it reads the month bounds and finishes by setting header
        // visibility and button enablement for the empty selection.
        setupDayOfWeekHeaders()
        setupMonthHeader()
        setupDayBinder()
        setupCalendar()

        // Reset and Apply use the same 800 interval as day taps.
        dialogBinding.resetButton.setOnClickListener(ResetClickListener(interval = 800, this))

        dialogBinding.applyButton.setOnClickListener(ApplyClickListener(interval = 800, this))
    }

    private fun setupDayOfWeekHeaders() {

        // Label i shows daysOfWeek[i], so the flow's referenced ids must be in Monday-first order
        // and number at most seven, or the index goes out of bounds. Each label gets only the
        // first letter of the English short name, so Monday shows "M". Ids that find no TextView
        // are skipped.
        dialogBinding.headerBinding.flowContainerLabel.referencedIds.forEachIndexed { index, id ->
            dialogBinding.headerBinding.root.findViewById<TextView>(id)?.apply {
                text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.ENGLISH).firstOrNull()?.toString()
            }
        }
    }

    private fun setupMonthHeader() {

        dialogBinding.calendarView.monthHeaderBinder =
            object :
                MonthHeaderFooterBinder<MonthViewContainer> {

                override fun create(view: View) = MonthViewContainer(view)

                override fun bind(
                    container: MonthViewContainer,
                    month: CalendarMonth,
                ) {
                    val monthName = month.yearMonth.month.name.lowercase(Locale.getDefault()).replaceFirstChar { firstChar ->
                        if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()
                    }

                    container.textMonth.text = "$monthName ${month.year}"
                }
            }
    }

    // Reorders the week so that it starts on Monday.
    private fun daysOfWeek(): Array<DayOfWeek> {

        // java.time declares MONDAY first, so values() is already in Monday-first order and is
        // returned as it is.
        val daysOfWeek = DayOfWeek.values()
        return if (daysOfWeek[0] != DayOfWeek.MONDAY) {
            daysOfWeek.sliceArray(DayOfWeek.MONDAY.ordinal..daysOfWeek.lastIndex) + daysOfWeek.sliceArray(
                0 until DayOfWeek.MONDAY.ordinal,
            )
        } else {
            daysOfWeek
        }
    }

    private fun setupDayBinder() {

        dialogBinding.calendarView.dayBinder =
            object :
                DayBinder<DayViewContainer> {

                override fun create(view: View) = DayViewContainer(view)

                override fun bind(
                    container: DayViewContainer,
                    day: CalendarDay,
                ) {
                    // Containers are reused across days, and the click listener is created once
                    // per container, so it reads this field to find the day currently shown.
                    container.day = day

                    // The reset runs before the owner check, so a recycled view never keeps the
                    // text or highlight of its previous day. Days from neighbouring months stay
                    // blank and never get a selection highlight.
                    with(container) {
                        imageSelectedBackground.isInvisible = true
                        textDay.text = null
                        textDay.background = null
                    }

                    if (day.owner != DayOwner.THIS_MONTH) return

                    // The circle marks a single pick or either end of a complete range; the band
                    // behind the days is drawn separately in applyDayBackground.
                    if (isSingleSelected(day) || isStartDate(day) || isEndDate(day)) {
                        container.imageSelectedBackground.isVisible = true
                    } else {
                        container.imageSelectedBackground.isInvisible = true
                    }

                    applyDayTextColor(container.textDay, day)
                    applyDayBackground(container.viewBackground, day)
                }
            }
    }

    private fun applyDayTextColor(
        textView: TextView,
        day: CalendarDay,
    ) {
        textView.text = day.day.toString()
        textView.background = null

        // Branch order matters: a day that breaks the rule is faded first, at half alpha. Selected
        // ends come next and are drawn white over the circle. Today is shown in the brand colour
        // unless a complete range exists and today lies strictly inside it, in which case it falls
        // to black like any other day in the range.
        val textColor = when {
            dateRule == DateRule.FUTURE_DATES_ONLY && day.date.isBefore(today) ->
                ContextCompat.getColor(textView.context, R.color.text_dark_grey).withAlpha(.5f)

            dateRule == DateRule.PAST_DATES_ONLY && day.date.isAfter(today) ->
                ContextCompat.getColor(textView.context, R.color.text_light_grey).withAlpha(.5f)

            isSingleSelected(day) || isEndDate(day) || isStartDate(day) ->
                ContextCompat.getColor(textView.context, R.color.white)

            !hasStartDate() || !hasEndDate() || !isInsideRange(day) -> {
                if (isToday(day)) {
                    ContextCompat.getColor(requireContext(), R.color.brand)
                } else ContextCompat.getColor(textView.context, R.color.black)
            }

            else -> ContextCompat.getColor(textView.context, R.color.black)
        }

        textView.setTextColor(
            textColor,
        )
    }

    private fun isToday(day: CalendarDay) = day.date == today

    /**
     * NO_RESTRICTION lets every day pass. Because isBefore and isAfter are strict, today passes
     * under both restricting rules.
     */
    private fun isDateInRule(day: CalendarDay) = !(dateRule == DateRule.PAST_DATES_ONLY && day.date.isAfter(today)) &&
        !(dateRule == DateRule.FUTURE_DATES_ONLY && day.date.isBefore(today))

    // Draws the range highlight; start, end and middle pieces depend on the day's position in the week and month.
    private fun applyDayBackground(
        viewBackground: View,
        day: CalendarDay,
    ) {
        val dayMargin = dayMarginPx()
        // Computed by comparing dayOfMonth with lengthOfMonth, so it covers 28-, 29-, 30- and
        // 31-day months alike.
        val isLastDayOfMonth = day.date.lengthOfMonth() == day.date.dayOfMonth
        val isFirstDayOfMonth = day.date.dayOfMonth == 1

        (viewBackground.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, dayMargin, 0, dayMargin)

        // Until an end date exists no band is drawn, so a single pick, or the first tap of a
        // range, shows only the circle.
        if (!hasEndDate()) {
            viewBackground.background = null
            (viewBackground.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, dayMargin, 0, dayMargin)

            return
        }

        // The start date gets the left-rounded start piece unless it falls on a Sunday or the
        // month's last day. In those cases nothing follows it in its row, so it matches no later
        // branch and ends with no band, only the circle.
        if (isStartDate(day) &&
            day.date.dayOfWeek != DayOfWeek.SUNDAY &&
            !isLastDayOfMonth &&
            startDate != endDate
        ) {
            applyStartBackground(viewBackground)
            return
        }

        // Days strictly between the ends get the plain middle band, reshaped at row and month
        // edges. Example: if the range runs from the 10th to the 20th and the 13th is a Monday,
        // the 13th gets the start piece and the Sunday before the 20th gets the end piece.
        if (hasStartDate() && hasEndDate() && isInsideRange(day)) {
            viewBackground.setBackgroundResource(R.drawable.bg_calendar_continuous_selected_middle)

            when {
                (day.date.dayOfWeek == DayOfWeek.MONDAY && isLastDayOfMonth) ||
                    (day.date.dayOfWeek == DayOfWeek.SUNDAY && isFirstDayOfMonth) -> {
                    viewBackground.background = middleCircleDrawable()
                    (viewBackground.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(dayMargin, dayMargin, dayMargin, dayMargin)
                }

                day.date.dayOfWeek == DayOfWeek.MONDAY || isFirstDayOfMonth -> {
                    applyStartBackground(viewBackground)
                }

                day.date.dayOfWeek == DayOfWeek.SUNDAY || isLastDayOfMonth -> {
                    viewBackground.background = endDrawable()
                    (viewBackground.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(0, dayMargin, dayMargin, dayMargin)
                }
            }
        } else if (isEndDate(day) && day.date.dayOfWeek != DayOfWeek.MONDAY && !isFirstDayOfMonth) {
            viewBackground.background = endDrawable()

            (viewBackground.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, dayMargin, dayMargin, dayMargin)
        } else {
            viewBackground.background = null
        }
    }

    /**
     * The right margin is zero so the piece touches the next cell and the band looks continuous.
     */
    private fun applyStartBackground(viewBackground: View) {
        val dayMargin = dayMarginPx()
        viewBackground.background =
            startDrawable()
        (viewBackground.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(dayMargin, dayMargin, 0, dayMargin)
    }

    /**
     * The cast assumes these drawable resources are shape drawables; any other drawable type
     * throws a ClassCastException here.
     */
    private fun startDrawable(): GradientDrawable = ContextCompat.getDrawable(
        requireContext(),
        R.drawable.bg_calendar_continuous_selected_start,
    ) as GradientDrawable

    private fun endDrawable(): GradientDrawable = ContextCompat.getDrawable(
        requireContext(),
        R.drawable.bg_calendar_continuous_selected_end,
    ) as GradientDrawable

    private fun middleCircleDrawable(): GradientDrawable = ContextCompat.getDrawable(
        requireContext(),
        R.drawable.bg_calendar_continuous_selected_middle_circle,
    ) as GradientDrawable

    private fun dayMarginPx(): Int = requireContext().resources.getDimensionPixelSize(R.dimen.calendar_view_day_margin)

    /**
     * True for the first tap of a range as well as for any SINGLE pick, since both leave endDate
     * null.
     */
    private fun isSingleSelected(day: CalendarDay) = isStartDate(day) && !hasEndDate()

    private fun hasStartDate() = startDate != null

    private fun isStartDate(day: CalendarDay) = day.date == startDate

    private fun hasEndDate() = endDate != null

    private fun isEndDate(day: CalendarDay) = day.date == endDate

    /**
     * Both ends are excluded; callers check hasStartDate and hasEndDate before this, through
     * short-circuiting.
     */
    private fun isInsideRange(day: CalendarDay) = day.date > startDate && day.date < endDate

    private fun updateHeaderUi() {
        // SINGLE hides every range field. RANGE shows the helper text until a start exists, then
        // shows the start date and either the end date or a grey "select end date" prompt.
        when (pickerType) {
            DatePickerType.SINGLE -> {
                dialogBinding.headerBinding.textHelper.isGone = true
                dialogBinding.headerBinding.textStartDate.isGone = true
                dialogBinding.headerBinding.textEndDate.isGone = true
                dialogBinding.headerBinding.separator.isGone = true
                dialogBinding.headerBinding.imageArrow.isGone = true
            }

            DatePickerType.RANGE -> {
                val isEmpty = startDate == null
                dialogBinding.headerBinding.textHelper.isVisible = isEmpty

                dialogBinding.headerBinding.textStartDate.isVisible = !isEmpty
                dialogBinding.headerBinding.textStartDate.text =
                    startDate?.format(DateTimeFormatter.ofPattern(DateFormats.getDayMonthYearPattern()))

                with(dialogBinding.headerBinding.textEndDate) {
                    isVisible = !isEmpty
                    if (endDate != null) {
                        text = endDate?.format(DateTimeFormatter.ofPattern(DateFormats.getDayMonthYearPattern()))
                        setTextColor(
                            ContextCompat.getColor(context, R.color.text_dark_grey),
                        )
                    } else {
                        text = getString(R.string.select_end_date)
                        setTextColor(
                            ContextCompat.getColor(context, R.color.text_light_grey),
                        )
                    }
                }

                // Invisible rather than gone, so the arrow keeps its space in the header.
                dialogBinding.headerBinding.imageArrow.isInvisible = startDate == null
            }
        }

        with(dialogBinding) {
            // Reset is enabled whenever anything is selected. Apply needs a start in SINGLE mode,
            // or both dates in either mode.
            resetButton.isEnabled = startDate != null || endDate != null
            applyButton.isEnabled = when {
                startDate != null && pickerType == DatePickerType.SINGLE -> true
                startDate != null && endDate != null -> true
                else -> false
            }
        }
    }

    private fun setupCalendar() {
        dialogBinding.calendarView.apply {
            // setup receives the month bounds once, so changing them later through setMonthRange
            // has no effect on a calendar that is already built.
            setMonthPadding(top = 12.dpToPxInt())
            setup(
                startMonth = firstMonth,
                endMonth = lastMonth,
                firstDayOfWeek = daysOfWeek.first(),
            )

            // Opens on the month of the start date if one is already selected, otherwise on the
            // current month.
            if (startDate != null) {
                scrollToMonth(YearMonth.of(startDate!!.year, startDate!!.month))
            } else {
                scrollToMonth(YearMonth.now())
            }

            updateHeaderUi()
            // Keeps no views of view type 0 in the shared RecyclerView pool, so such views are
            // never reused from it and are created anew.
            this.recycledViewPool.setMaxRecycledViews(0, 0)
        }
    }

    /**
     * Clears both ends, then rebinds every day and refreshes the header so highlights and button
     * states match the empty selection.
     */
    private fun resetSelection() {
        startDate = null
        endDate = null
        dialogBinding.calendarView.notifyCalendarChanged()
        updateHeaderUi()
    }

    inner class MonthViewContainer(view: View) : ViewContainer(view) {
        val textMonth: TextView = SingleTextViewBinding.bind(view).textView
    }

    /**
     * lateinit day is assigned in bind before the view is shown, so a tap always finds it set.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay

        private val binding = CalendarDayBinding.bind(view)
        val textDay = binding.textDay
        val imageSelectedBackground = binding.imageSelectedBackground
        val viewBackground = binding.viewBackground

        init {
            view.setOnClickListener(DayClickListener(interval = 800, this, this@CalendarBottomSheetFragment))
        }
    }

    /**
     * Tap rules in RANGE mode: with no start, the tap becomes the start. With a start and no end,
     * a later day becomes the end, and the same day leaves the start unchanged. An earlier day, or
     * any tap once both ends are set, starts a new selection with that day. For example, tapping
     * the 10th, then the 15th, then the 20th gives 10 to 15, then 20 with no end. In SINGLE mode
     * each tap replaces the start. Taps on other-month days, or days that break the rule, are
     * ignored.
     */
    class DayClickListener(
        interval: Long,
        private val container: DayViewContainer,
        private val fragment: CalendarBottomSheetFragment,
    ) : DebouncedClickListener(interval) {
        override fun onDebouncedClick(view: View) {
            if (container.day.owner == DayOwner.THIS_MONTH && fragment.isDateInRule(container.day)) {
                if (fragment.hasStartDate() && fragment.pickerType != DatePickerType.SINGLE) {
                    if (container.day.date >= fragment.startDate && !fragment.hasEndDate()) {
                        if (container.day.date > fragment.startDate && fragment.pickerType == DatePickerType.RANGE) {
                            fragment.endDate = container.day.date
                        } else {
                            fragment.startDate = container.day.date
                        }
                    } else {
                        fragment.startDate = container.day.date
                        fragment.endDate = null
                    }
                } else {
                    fragment.startDate = container.day.date
                }

                fragment.dialogBinding.calendarView.notifyCalendarChanged()
                fragment.updateHeaderUi()
            }
        }
    }

    class ResetClickListener(
        interval: Long,
        private val fragment: CalendarBottomSheetFragment,
    ) : DebouncedClickListener(interval) {
        /**
         * Delegates to resetSelection so clearing works the same way wherever it is triggered.
         */
        override fun onDebouncedClick(view: View) {
            fragment.resetSelection()
        }
    }

    class ApplyClickListener(
        interval: Long,
        private val fragment: CalendarBottomSheetFragment,
    ) : DebouncedClickListener(interval) {
        /**
         * Dismisses whether or not a callback ran; updateHeaderUi keeps the button disabled until
         * the selection suits the picker type.
         */
        override fun onDebouncedClick(view: View) {
            when (fragment.pickerType) {
                DatePickerType.SINGLE -> {
                    if (fragment.startDate != null) {
                        fragment.onSingleSelected?.invoke(fragment.startDate!!)
                    }
                }

                DatePickerType.RANGE -> {
                    if (fragment.endDate != null) {
                        fragment.onRangeSelected?.invoke(
                            fragment.startDate!!,
                            fragment.endDate!!,
                        )
                    }
                }
            }
            fragment.dismiss()
        }
    }

    companion object {
        /**
         * Defaults to SINGLE with NO_RESTRICTION. The bundle keys must match, spelling included,
         * the ones read by the pickerType and dateRule lazy properties.
         */
        fun newInstance(
            type: DatePickerType = DatePickerType.SINGLE,
            rule: DateRule = DateRule.NO_RESTRICTION,
        ) = CalendarBottomSheetFragment().apply {
            arguments = bundleOf(
                "ARG_DATE_PICKER_TYPE" to type,
                "ARG_DATE_PUCKER_RULE" to rule,
            )
        }
    }
}
