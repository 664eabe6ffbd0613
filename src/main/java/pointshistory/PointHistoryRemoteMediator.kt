/*
 * Fills a local Room table of point history from a paged remote endpoint, for a Paging source that
 * reads that table. Each load asks the loyalty API for one page, keyed by the token from the
 * previous response, and writes it in one transaction. The token and the end flag persist between
 * calls, so each append continues from the last response.
 */
package pointshistory

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction

import com.dorvobex.lite.data.local.database.AppDatabase
import com.dorvobex.lite.data.local.database.PointHistory
import com.dorvobex.lite.data.local.database.PointHistoryDao
import com.dorvobex.lite.data.remote.api.LoyaltyAPI

@OptIn(ExperimentalPagingApi::class)
class PointHistoryRemoteMediator(
    private val appDatabase: AppDatabase,
    private val pointHistoryDao: PointHistoryDao,
    private val loyaltyAPI: LoyaltyAPI
) : RemoteMediator<Int, PointHistory>() {

    // token of the next page returned by the last successful request; empty before the first load
    private var nextToken: String? = ""

    // Always refresh from the network when paging starts
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }
    /**
     * Both fields are set only after the API call returns, so a failed request leaves them
     * unchanged and a retry asks for the same page again.
     */
    private var endOfPaginationReached = false

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PointHistory>
    ): MediatorResult {
        try {
            var lastCreatedAt: String? = ""
            when (loadType) {
                LoadType.REFRESH -> {
                    // Restarting from the top also makes the request below use initialLoadSize.
                    nextToken=""
                }
                LoadType.PREPEND -> {
                    return MediatorResult.Success(endOfPaginationReached = true)
                }
                LoadType.APPEND -> {
                    // A null or blank token in the last response ends paging here.
                    if (endOfPaginationReached)
                        return MediatorResult.Success(endOfPaginationReached = true)
                    lastCreatedAt = nextToken
                }
            }


            // Example: with pageSize 20 and initialLoadSize 60, a refresh has an empty token and
            // asks for 60. An append reaches this call only with a non-blank token, so it asks for
            // 20.
            val response = loyaltyAPI.indexLoyaltyTransactions(
                if(nextToken.isNullOrEmpty()) state.config.initialLoadSize else state.config.pageSize,
                lastCreatedAt,
                null, null
            )
            nextToken=response.nextToken
            endOfPaginationReached=response.nextToken.isNullOrBlank()
            // The refresh delete and the insert share one transaction, so the table is never seen
            // empty in between.
            appDatabase.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    pointHistoryDao.deleteAll()
                }
                pointHistoryDao.insertAll(response.data)
            }
        } catch (e: Exception) {
            // Any failure is reported as a load error
            return MediatorResult.Error(e)
        }
        return MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
    }


}
