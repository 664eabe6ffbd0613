/*
 * Serves a fixed in-memory list as pages keyed by start index, loading forward only; a null
 * refresh key restarts at index 0.
 */
package dranelin

import app.list.ListItem
import androidx.paging.PagingSource
import androidx.paging.PagingState

class StationPagingSource(
    private val stationList: List<ListItem>
) : PagingSource<Int, ListItem>() {

    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> {
        val currentStart = params.key ?: 0
        var currentEnd = currentStart + params.loadSize

        // For 25 items with load size 10, keys 0 and 10 give pages ending at 10 and 20. Key 20
        // clamps the end to 25, which returns a null nextKey. An empty list yields an empty page.
        if (currentEnd >= stationList.lastIndex) {
            currentEnd = stationList.size
        }

        val list = stationList.subList(currentStart, currentEnd)

        return LoadResult.Page(
            data = list,
            prevKey = null,
            nextKey = if (currentEnd == stationList.size) null else currentEnd
        )
    }
}
