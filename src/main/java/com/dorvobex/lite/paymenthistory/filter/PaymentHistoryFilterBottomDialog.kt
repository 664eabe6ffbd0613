/*
 * Bottom-sheet filter dialog for payment history, where two lists pick a date range and
 * transaction types, a switch toggles sharing, and Apply hands a FilterOption to the caller. User
 * input flows one way into FilterViewModel through the adapter callbacks and the switch. The view
 * model's flows feed back into the adapters, the enabled state of both buttons and the switch.
 * Callers chain the apply and reset callbacks before showing the dialog, and each button invokes
 * its callback and then dismisses. A custom date choice goes through a calendar sheet before it
 * reaches the view model.
 */
package com.dorvobex.lite.paymenthistory.filter

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.base.BaseBottomSheetDialog
import app.common.base.HeaderType
import app.util.DebouncedClickListener
import com.dorvobex.lite.R
import app.binding.TransactionFilterBinding as BottomDialogPaymentHistoryFilterBinding
import com.dorvobex.lite.paymenthistory.filter.adapter.SelectDateRangeAdapter
import com.dorvobex.lite.paymenthistory.filter.adapter.SelectTransactionAdapter
import com.dorvobex.lite.paymenthistory.filter.customeDate.CalendarBottomSheetFragment
import com.dorvobex.lite.viewBinding
import datepicker.DatePickerType
import datepicker.DateRule
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymenthistory.filter.FilterOption
import paymenthistory.filter.FilterViewModel
import transaction.filter.DateRange
import transaction.filter.ItemDateRange

class PaymentHistoryFilterBottomDialog : BaseBottomSheetDialog() {
    override val layoutResId: Int = R.layout.bottom_dialog_payment_history_filter
    override val headerType: HeaderType = HeaderType.TITLE_HEADER
    override val showDivider: Boolean = true
    /**
     * A getter rather than a stored value, so it reports shareEnabled at each read instead of at
     * construction.
     */
    override val fullScreen: Boolean
        get() = shareEnabled

    private val binding: BottomDialogPaymentHistoryFilterBinding
            by viewBinding(BottomDialogPaymentHistoryFilterBinding::bind) { contentView }

    private val viewModel: FilterViewModel by viewModel()
    private lateinit var selectDateRangeAdapter: SelectDateRangeAdapter
    private lateinit var selectTransactionAdapter: SelectTransactionAdapter

    /**
     * Both defaults are no-ops, so Apply or Reset with no callback set only dismisses the dialog.
     */
    private var onApplyCallback: (FilterOption) -> Unit = {}
    private var onResetCallback: () -> Unit = {}
    private var shareEnabled = false

    /**
     * Returns this so calls chain, as in newInstance(option).setOnApplyCallback {
     * }.setOnResetCallback { }.
     */
    fun setOnApplyCallback(onApplyCallBack: (FilterOption) -> Unit): PaymentHistoryFilterBottomDialog {
        onApplyCallback = onApplyCallBack
        return this
    }

    fun setOnResetCallback(onResetCallBack: () -> Unit): PaymentHistoryFilterBottomDialog {
        onResetCallback = onResetCallBack
        return this
    }

    /**
     * Opens a range calendar limited to past dates across 181 months: the current month plus the
     * 180 months of the 15 years before it. The picked LocalDates become Dates at midnight in the
     * device zone, so toDate marks the start of the end day, not its end. The item reaches the
     * view model only once a range is picked.
     */
    private fun showCustomDatePicker(item: ItemDateRange) {
        val currentMonth = YearMonth.now()
        CalendarBottomSheetFragment.newInstance(
            type = DatePickerType.RANGE,
            rule = DateRule.PAST_DATES_ONLY,
        ).setMonthRange(
            startMonth = currentMonth.minusYears(15),
            endMonth = currentMonth
        ).setOnDateRangeSelected { startDate, endDate ->
            viewModel.setDateRange(
                item.copy(
                    fromDate = Date.from(startDate.atStartOfDay(ZoneId.systemDefault()).toInstant()),
                    toDate = Date.from(endDate.atStartOfDay(ZoneId.systemDefault()).toInstant())
                )
            )
        }.show(childFragmentManager, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.filter))
        // The adapters are built before the flows below are collected, because those collectors
        // call submitList on these lateinit fields.
        selectDateRangeAdapter =
            SelectDateRangeAdapter(onDateRangeSelected = { item ->
                if (item.dateRange == DateRange.CUSTOM_DATE) {
                    showCustomDatePicker(item)
                } else {
                    viewModel.setDateRange(item)
                }
            })
        selectTransactionAdapter = SelectTransactionAdapter(onTypeSelected = {
            viewModel.toggleTransaction(it)
        })
        binding.recyclerViewDate.adapter = selectDateRangeAdapter
        binding.recyclerViewType.adapter = selectTransactionAdapter
        binding.switchSetelShare.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                viewModel.toggleShared()
            }
        })
        binding.buttonApply.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // The shared flag comes from the switch's checked state and overrides whatever
                // buildFilterOption set; the sharedState collector keeps the switch in step with
                // the view model.
                onApplyCallback.invoke(
                    viewModel.buildFilterOption()
                        .copy(shared = binding.switchSetelShare.isChecked)
                )
                dismiss()
            }
        })

        binding.buttonReset.setOnClickListener(object : DebouncedClickListener(800L) {
            override fun onDebouncedClick(view: View) {
                // Reset only notifies the caller and closes; it does not clear the view model's
                // selections.
                onResetCallback.invoke()
                dismiss()
            }
        })

        binding.root.let { root ->
            val viewTreeObserver = root.viewTreeObserver
            // Acts once, after the first layout with a nonzero size, then unregisters itself, so
            // the padding is applied a single time.
            viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // endX is the content's bottom edge. For example, content at y 0 with
                        // height 900 gives 900, and a bottom layout at y 820 overlaps it. The
                        // content then gets bottom padding equal to the bottom layout's height,
                        // which replaces any earlier bottom padding.
                        val endX = binding.layoutContent.y + binding.layoutContent.height
                        val startY = binding.layoutBottom.y
                        if (startY <= endX) {
                            // when the bottom button layout covers the content,
                            // pad the content by the bottom layout's height
                            binding.layoutContent.setPadding(
                                binding.layoutContent.paddingLeft,
                                binding.layoutContent.paddingTop,
                                binding.layoutContent.paddingRight,
                                binding.layoutBottom.height
                            )
                        }
                    }
                }
            })
        }

        // Each collector runs only while the view lifecycle is at least STARTED and is cancelled
        // along with the view's scope, so binding is not touched after the view is destroyed.
        viewModel.selectedDateRangeOptions.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { list ->
                selectDateRangeAdapter.submitList(list)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.transactions.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                selectTransactionAdapter.submitList(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.resetButtonState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.buttonReset.isEnabled = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.applyButtonState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                binding.buttonApply.isEnabled = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Setting isChecked programmatically does not fire the click listener, so syncing the
        // switch does not call toggleShared again.
        viewModel.sharedState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { binding.switchSetelShare.isChecked = it }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val ARG_FILTER_OPTION = "ARG_FILTER_OPTION"

        /**
         * bundleOf accepts FilterOption only if a Bundle can hold its type, such as Parcelable or
         * Serializable; otherwise it throws.
         */
        fun newInstance(filterOption: FilterOption) = PaymentHistoryFilterBottomDialog().apply {
            arguments = bundleOf(ARG_FILTER_OPTION to filterOption)
        }
    }
}
