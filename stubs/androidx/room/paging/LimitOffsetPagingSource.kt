// Stands in for androidx.room:room-paging 2.6.1 (the paging source of Room's generated DAOs), which no registry serves; the served 2.8 needs Room 2.8's runtime.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Pages a query with LIMIT and OFFSET; the source invalidates itself when one of its tables
 * changes, so the pager loads again.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) db.invalidationTracker.addWeakObserver(observer)
            // In this stub the count and the page run as two queries with no transaction around
            // them, unlike Room's source, which runs its first load's count and page in one
            // transaction.
            val total = count()
            val key = params.key ?: 0
            val (offset, limit) = when (params) {
                is LoadParams.Prepend -> maxOf(0, key - params.loadSize) to minOf(params.loadSize, key)
                else -> minOf(key, total) to params.loadSize
            }
            val rows = page(limit, offset)
            if (invalid) return@withContext LoadResult.Invalid()
            LoadResult.Page(
                data = rows,
                prevKey = if (offset > 0) offset else null,
                nextKey = if (offset + rows.size < total) offset + rows.size else null,
                itemsBefore = offset,
                itemsAfter = maxOf(0, total - offset - rows.size)
            )
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    private fun count(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        query.copyArgumentsFrom(sourceQuery)
        return try {
            db.query(query).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        } finally {
            query.release()
        }
    }

    private fun page(limit: Int, offset: Int): List<Value> {
        val args = sourceQuery.argCount
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", args + 2)
        query.copyArgumentsFrom(sourceQuery)
        query.bindLong(args + 1, limit.toLong())
        query.bindLong(args + 2, offset.toLong())
        return try {
            db.query(query).use { convertRows(it) }
        } finally {
            query.release()
        }
    }
}
