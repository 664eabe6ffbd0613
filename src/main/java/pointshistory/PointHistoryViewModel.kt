/*
 * Exposes the point history as a paged list of display items. The repository's pages are cached in
 * the view model's scope. Each emitted PagingData is then mapped so every record becomes an item,
 * with month headers and dividers inserted between records. A hand-written Flow does the mapping,
 * and its collector transforms each value before passing it on.
 */
package pointshistory

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map

import app.common.base.BaseViewModel
import app.util.DateUtils

import com.dorvobex.lite.data.local.database.PointHistory
import com.dorvobex.lite.data.local.database.PointHistoryListItem
import com.dorvobex.lite.data.remote.repository.LoyaltyRepo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalPagingApi::class)
class PointHistoryViewModel(loyaltyRepo: LoyaltyRepo) : BaseViewModel() {

    /**
     * cachedIn keeps the loaded pages for as long as the view model lives.
     */
    private val historyPagingFlow: Flow<PagingData<PointHistory>> =
        loyaltyRepo.getMesraHistoryPagingFlow().distinctUntilChanged().cachedIn(viewModelScope)
    /**
     * Mapping happens after cachedIn, so each collector of pagingData runs it separately on the
     * cached pages.
     */
    val pagingData: Flow<PagingData<PointHistoryListItem>> =
        MappedPagingFlow(historyPagingFlow)

    private class MappedPagingFlow(
        private val flow: Flow<PagingData<PointHistory>>
    ) : Flow<PagingData<PointHistoryListItem>> {

        override suspend fun collect(
            collector: FlowCollector<PagingData<PointHistoryListItem>>
        ) = flow.collect(MappingCollector(collector))

        private class MappingCollector(
           private val collector: FlowCollector<PagingData<PointHistoryListItem>>
        ) : FlowCollector<PagingData<PointHistory>> {

            override suspend fun emit(value: PagingData<PointHistory>) {
                // A month header starts each month; items within the same month are separated by dividers
                val mapped: PagingData<PointHistoryListItem> = value
                    .map { PointHistoryListItem.PointHistoryItem(it) }
                    .insertSeparators(terminalSeparatorType = TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
                        when {
                            // Top of the list: with SOURCE_COMPLETE this header is added once the
                            // local source has no earlier items, without waiting for the remote
                            // mediator.
                            before == null && after != null -> PointHistoryListItem.MonthHeaderItem(
                                DateUtils.formatIsoDate(after.pointHistoryItem.createdAt)
                            )
                            // Example: items from 5 March, 2 March and 28 February become header,
                            // item, divider, item, header, item. Each header is formatIsoDate of
                            // the following item's createdAt. Nothing is added after the last
                            // item.
                            after != null && before != null -> if (!after.pointHistoryItem.isSameMonth(
                                    before.pointHistoryItem
                                )
                            )
                                PointHistoryListItem.MonthHeaderItem(DateUtils.formatIsoDate(after.pointHistoryItem.createdAt))
                            else PointHistoryListItem.DividerItem
                            else -> null
                        }
                    }
                collector.emit(mapped)
            }
        }
    }
}
