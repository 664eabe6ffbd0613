/*
 * Exposes a filtered, paged list of payment transactions. The current filter lives in a state
 * flow, and each new filter restarts the repository paging query through flatMapLatest. Each row
 * is wrapped as a transaction item, with month headers or dividers inserted between rows.
 * updateFilter and reset launch a repository history clear and then replace the filter, which
 * starts a fresh query.
 */
package app.payment.history

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.common.base.BaseViewModel
import app.util.DateUtils
import com.dorvobex.lite.data.local.database.PaymentTransactionListItem
import com.dorvobex.lite.data.remote.repository.PaymentRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paymenthistory.filter.FilterOption

class PaymentHistoryViewModel(
    private val paymentRepo: PaymentRepo,
) : BaseViewModel() {

    /**
     * This is set the first time the separator lambda sees any non-null neighbour, and this class
     * never resets it, so it raises isHeadersPending at most once per instance.
     */
    private var monthHeaderShown = false
    var isHeadersPending = false

    // Filter state management
    private val _filterState = MutableStateFlow(FilterOption())
    val filterFlow = _filterState.asStateFlow()

    // Reactive paging data using flatMapLatest
    val pagingData: Flow<PagingData<PaymentTransactionListItem>> = filterFlow.flatMapLatest { filter ->
        paymentRepo.getTransactionPagingFlow(
            filter.startDate,
            filter.endDate,
            filter.getSelectedCategoryNames(),
            filter.shared
        ).distinctUntilChanged().cachedIn(viewModelScope).map { pagingDataFromDb ->
            pagingDataFromDb.map {
                // Rows are wrapped before separators are inserted, because the separator lambda
                // reads paymentTransaction from the wrapped item.
                PaymentTransactionListItem.PaymentTransactionItem(it)
            }.insertSeparators(
                terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE
            ) { before, after ->
                if ((after != null || before != null) && !monthHeaderShown) {
                    isHeadersPending = true
                    monthHeaderShown = true
                }

                when {
                    // The first row always gets a header for its own month.
                    before == null && after != null -> PaymentTransactionListItem.MonthHeaderItem(
                        DateUtils.formatMonthHeader(after.paymentTransaction.createdAt)
                    )
                    after != null && before != null -> {
                        // Between two rows, a header is emitted only when their months differ. For
                        // example, a March row followed by a February row gets a February header,
                        // while two March rows get a divider.
                        if (!after.paymentTransaction.isSameMonth(before.paymentTransaction)) {
                            PaymentTransactionListItem.MonthHeaderItem(
                                DateUtils.formatMonthHeader(after.paymentTransaction.createdAt)
                            )
                        } else {
                            PaymentTransactionListItem.DividerItem
                        }
                    }
                    else -> null
                }
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = PagingData.empty()
    )

    // Functions to manage filter state
    fun updateFilter(filterOption: FilterOption) {
        // Clear the database when applying new filters
        viewModelScope.launch {
            paymentRepo.clearPaymentHistory()
        }
        // The clear is launched and not awaited, so the filter changes and the query restarts
        // without waiting for the clear to finish.
        _filterState.update { filterOption }
    }

    fun reset() {
        // The history is cleared only when the current filter differs from a default FilterOption
        // in date range, transactions or shared; either way the filter returns to the default.
        if (_filterState.value.hasChanges(
                FilterOption().dateRange,
                FilterOption().transactions,
                FilterOption().shared
            )
        ) {
            // Clear the database when resetting filters
            viewModelScope.launch {
                paymentRepo.clearPaymentHistory()
            }
        }
        _filterState.update { FilterOption() }
    }

}
