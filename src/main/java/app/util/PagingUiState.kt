/*
 * Holds five flags describing a paged list's loading, empty, success and error display.
 */
package app.util

data class PagingUiState(
  val isDataLoading: Boolean,
  val isDataAppending: Boolean,
  val isListEmpty: Boolean,
  val isListSuccess: Boolean,
  val isError: Boolean
)
