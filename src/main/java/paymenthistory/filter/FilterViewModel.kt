/*
 * Backs a filter screen by seeding editable date-range, category and shared state from the
 * FilterOption saved under ARG_FILTER_OPTION, or a default one. It exposes that state as flows.
 * Apply and reset enablement are derived by comparing the edits against the starting option and
 * the default option. UI events call setDateRange, toggleTransaction and toggleShared, and
 * buildFilterOption packages the current range and categories.
 */
package paymenthistory.filter

import androidx.lifecycle.SavedStateHandle
import app.common.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import transaction.filter.DateRange
import transaction.filter.ItemDateRange
import transaction.filter.ItemTransaction

class FilterViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Fixed order of range choices; selectedDateRangeOptions marks at most one of these.
     */
    private val dateRangeOptions = buildList {
        this += ItemDateRange(DateRange.TODAY)
        this += ItemDateRange(DateRange.LAST_7_DAYS)
        this += ItemDateRange(DateRange.LAST_30_DAYS)
        this += ItemDateRange(DateRange.LAST_180_DAYS)
        this += ItemDateRange(DateRange.CUSTOM_DATE)
    }

    private val filterOptionState: StateFlow<FilterOption> = savedStateHandle
        .getStateFlow("ARG_FILTER_OPTION", FilterOption())
    /**
     * Snapshot read once at construction; later changes to the saved state neither reseed the edit
     * flows nor move the apply baseline.
     */
    private val currentFilterOption = filterOptionState.value

    val sharedState = MutableStateFlow(currentFilterOption.shared)

    private val selectedDateRangeState = MutableStateFlow(currentFilterOption.dateRange)

    /**
     * Only the entry whose range type matches takes the selected dates and isSelected = true; the
     * others keep their defaults.
     */
    val selectedDateRangeOptions: Flow<List<ItemDateRange>> = selectedDateRangeState.map { selectedDateRange ->
        dateRangeOptions.map {
            // Matching is by range type only, so a custom selection carries its own from and to
            // dates into the CUSTOM_DATE entry.
            if (it.dateRange == selectedDateRange.dateRange) {
                it.copy(
                    fromDate = selectedDateRange.fromDate,
                    toDate = selectedDateRange.toDate,
                    isSelected = true
                )
            } else {
                it
            }
        }
    }

    private val transactionsState = MutableStateFlow(currentFilterOption.transactions)
    val transactions: StateFlow<List<ItemTransaction>> = transactionsState.asStateFlow()

    /**
     * Recomputed whenever any of the three flows emits; true while the edits differ from the
     * option the screen opened with.
     */
    val applyButtonState = combine(selectedDateRangeState, transactionsState, sharedState) { dateRange: ItemDateRange, transactions: List<ItemTransaction>, shared: Boolean ->
        currentFilterOption.hasChanges(dateRange, transactions, shared)
    }

    /**
     * Same check against a fresh default FilterOption, so reset turns on once the edits leave the
     * 180-day range, the default category list or the unshared state.
     */
    val resetButtonState = combine(selectedDateRangeState, transactionsState, sharedState) { dateRange: ItemDateRange, transactions: List<ItemTransaction>, shared: Boolean ->
        FilterOption().hasChanges(dateRange, transactions, shared)
    }

    /**
     * Marks the chosen range as selected before packaging it with the current category list.
     */
    fun buildFilterOption(): FilterOption {
        return FilterOption(
            dateRange = selectedDateRangeState.value.copy(isSelected = true),
            transactions = transactionsState.value,
            shared = false
        )
    }

    fun setDateRange(itemDateRange: ItemDateRange) {
        // Replaces the whole range, so the caller supplies the type and any custom dates together.
        selectedDateRangeState.value = itemDateRange
    }

    fun toggleTransaction(itemTransaction: ItemTransaction) {
        // update applies the mapping to the latest list; only items with the same transaction type
        // flip isSelected, and order and length stay unchanged.
        transactionsState.update {
            it.map { transaction ->
                if (transaction.transactionType == itemTransaction.transactionType) {
                    transaction.copy(isSelected = !transaction.isSelected)
                } else {
                    transaction.copy()
                }
            }
        }
    }

    /**
     * Flipping the flag makes both button flows recompute.
     */
    fun toggleShared() {
        sharedState.update { !it }
    }

}
