/*
 * Derives a PagingUiState from Paging load states and the adapter's current item count;
 * PagingUiStateMapper only forwards to the extension.
 */
package app.util

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter

/**
 * Empty needs zero items and success needs a nonzero count, so the two are never true together.
 * Errors in refresh or append set isError, while prepend states are not read. Example: a failed
 * refresh with no items gives isError true and isListEmpty false.
 */
fun CombinedLoadStates.toUiState(adapter: PagingDataAdapter<*, *>) =
  PagingUiState(
    isDataLoading = this.refresh is LoadState.Loading || this.source.refresh is LoadState.Loading,
    isDataAppending = this.append is LoadState.Loading,
    isListEmpty = adapter.itemCount == 0 && this.refresh is LoadState.NotLoading,
    isListSuccess = this.source.refresh is LoadState.NotLoading && adapter.itemCount != 0,
    isError = this.refresh is LoadState.Error || this.append is LoadState.Error
  )

/**
 * The same mapping for callers that pass the load states and the adapter.
 */
object PagingUiStateMapper {
  fun toUiState(loadStates: CombinedLoadStates, adapter: PagingDataAdapter<*, *>) = loadStates.toUiState(adapter)
}
