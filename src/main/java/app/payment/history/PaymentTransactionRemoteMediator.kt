/*
 * Keeps the local Room table of payment transactions filled from the paged remote API for a Paging
 * RemoteMediator. A refresh resets the page counter to the first page and replaces the table's
 * rows. An append fetches the next page number and adds its rows, and prepends are never fetched.
 * The cursor lives in two mutable fields, nextPage and endReached, which carry state between load
 * calls, so each instance tracks one filter set of dates, reference type and share flag.
 */
package app.payment.history

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.PaymentTransaction
import com.dorvobex.lite.data.local.database.PaymentTransactionDao
import com.dorvobex.lite.data.remote.api.PaymentAPI

@OptIn(ExperimentalPagingApi::class)
class PaymentTransactionRemoteMediator(
    private val appDatabase: AppDatabase,
    private val paymentTransactionDao: PaymentTransactionDao,
    private val paymentAPI: PaymentAPI,
    private val startDate: String?,
    private val endDate: String?,
    private val referenceType: String?,
    private val isSetelShare: Boolean?,
) : RemoteMediator<Int, PaymentTransaction>() {
    private val initialPage: Int = 1
    /**
     * This is the page requested by the next APPEND, and it is advanced right after each fetch
     * returns.
     */
    private var nextPage: Int = initialPage
    /**
     * This is set when a page comes back shorter than the page size. APPEND then reports the end
     * without a network call until a later fetch recomputes it.
     */
    private var endReached = false

    override suspend fun initialize(): InitializeAction {
        // This forces a network refresh whenever the pager starts, instead of trusting rows
        // already cached.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Int, PaymentTransaction>): MediatorResult {
        return try {
            // This local shadows the field, so the field is reached through this.nextPage.
            val nextPage = when (loadType) {
                LoadType.REFRESH -> {
                    this.nextPage = initialPage
                    initialPage
                }
                // Paging only moves forward, because page 1 is already the top of the list.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    if (endReached) return MediatorResult.Success(endOfPaginationReached = true)
                    this.nextPage
                }
            }

            // Every page asks for the same page size, so the server's page-number offsets line up.
            // For example, with pageSize 20 every page requests 20 rows.
            val limit = state.config.pageSize
            val transactions = paymentAPI.getTransactions(
                perPage = limit,
                pageNumber = nextPage,
                startDate = startDate,
                endDate = endDate,
                referenceType = referenceType,
                isCircleTransaction = isSetelShare,
            )
            // For example, a REFRESH loads page 1 and leaves the counter at 2, so the next APPEND
            // asks for page 2.
            this.nextPage++
            endReached = transactions.size < limit

            // The delete and insert run in one transaction, so observers never see the empty table
            // between them.
            appDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) paymentTransactionDao.deleteAll()
                paymentTransactionDao.insertAll(transactions)
            }
            MediatorResult.Success(endOfPaginationReached = endReached)
        } catch (ex: Exception) {
            // Any exception becomes a paging error. If the API call itself threw, the counter was
            // not advanced.
            MediatorResult.Error(ex)
        }
    }
}
