/*
 * Models the rows of a point history list as one sealed type: entries, month headers and dividers.
 */
package com.dorvobex.lite.data.local.database

sealed class PointHistoryListItem {
    data class PointHistoryItem(val pointHistoryItem: PointHistory) : PointHistoryListItem()
    data class MonthHeaderItem(val monthYearName: String) : PointHistoryListItem()
    data object DividerItem : PointHistoryListItem() // For the divider line
}
